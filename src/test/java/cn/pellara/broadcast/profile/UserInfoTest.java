/*
 * Runs the profile editor end to end under Robolectric against the test backend. It logs in, opens
 * UserInfoActivity, then taps each row and builds by hand the activity that the tap recorded,
 * because Robolectric only records started intents and never launches them. After acting on that
 * screen, the test pauses and resumes the profile screen and waits for the saved value to show.
 * Shared state lives in the MineTest and TestBackend helpers: the session, the queue of started
 * intents and the latest toast. Further tests cover the editors' input filters, the city list's
 * headers, index bar and search, and the job list's pull-to-refresh.
 */
package cn.pellara.broadcast.profile;

import static cn.pellara.broadcast.TestBackend.lastToast;
import static cn.pellara.broadcast.TestBackend.waitFor;
import static cn.pellara.broadcast.profile.MineTest.clickRow;
import static cn.pellara.broadcast.profile.MineTest.login;
import static cn.pellara.broadcast.profile.MineTest.rows;
import static cn.pellara.broadcast.profile.MineTest.settle;
import static cn.pellara.broadcast.profile.MineTest.started;
import static cn.pellara.broadcast.profile.MineTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pellara.broadcast.R;
import cn.pellara.broadcast.TestBackend;
import cn.pellara.broadcast.bean.CityListBean;
import cn.pellara.broadcast.bean.InterestListBean;
import cn.pellara.broadcast.bean.JobListBEan;
import cn.pellara.broadcast.ui.main.mine.ChoiceInterestActivity;
import cn.pellara.broadcast.ui.main.mine.CityListActivity;
import cn.pellara.broadcast.ui.main.mine.EditUserDescActivity;
import cn.pellara.broadcast.ui.main.mine.EditUserIdActivity;
import cn.pellara.broadcast.ui.main.mine.EditUserNameActivity;
import cn.pellara.broadcast.ui.main.mine.JobListActivity;
import cn.pellara.broadcast.ui.main.mine.UserInfoActivity;
import cn.pellara.broadcast.video.WatchFeedTest;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** 编辑资料 and the screens it opens: the text editors, sex, birthday, city, job and interests. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    /**
     * Context for the intents that build each activity directly.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void profileFieldsAreSavedAndShownAgain() {
        // The waits below expect the profile name to read 用户 followed by the last four digits of
        // this number.
        login("13900011401");
        ActivityController<UserInfoActivity> info = openUserInfo();
        UserInfoActivity screen = info.get();
        // The profile arrives from the backend asynchronously, so the test polls until the name is
        // filled in before touching any row.
        waitFor(() -> "用户1401".equals(text(screen, R.id.tv_username)));
        assertTrue(WatchFeedTest.withText(screen.getWindow().getDecorView(), "昵称").isShown());

        // The name editor must open with the loaded name, the ID editor with whatever ID the
        // screen shows, and the description editor empty, because a new user has no description.
        edit(screen, R.id.tv_username, EditUserNameActivity.class, "用户1401", "小舟");
        edit(screen, R.id.tv_user_id, EditUserIdActivity.class, text(screen, R.id.tv_user_id), "w11_1401");
        edit(screen, R.id.tv_desc, EditUserDescActivity.class, "", "爱拍夜景");
        // The test relies on the pause and resume to make the screen show the saved values, and it
        // waits because they arrive later.
        info.pause().resume();
        waitFor(() -> "爱拍夜景".equals(text(screen, R.id.tv_desc)));
        assertEquals(Arrays.asList("小舟", "w11_1401"), Arrays.asList(text(screen, R.id.tv_username), text(screen, R.id.tv_user_id)));

        screen.findViewById(R.id.tv_sex).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_woman).performClick();
        // The row shows the raw value that was stored, not a translated label.
        waitFor(() -> "woman".equals(text(screen, R.id.tv_sex)));

        screen.findViewById(R.id.tv_birthday).performClick();
        Dialog wheels = ShadowDialog.getLatestDialog();
        ((WheelView) wheels.findViewById(R.id.wheelViewYear)).setCurrentItem(20);
        wheels.findViewById(R.id.tv_sure).performClick();
        String birthday = (Calendar.getInstance().get(Calendar.YEAR) - 20) + "-01-01";
        waitFor(() -> birthday.equals(text(screen, R.id.tv_birthday)));

        screen.findViewById(R.id.tv_city).performClick();
        // The intent UserInfoActivity started serves twice: to build the city screen, and as the
        // request handed back in receiveResult so that the request code matches.
        Intent pick = started(screen, CityListActivity.class);
        CityListActivity cities = Robolectric.buildActivity(CityListActivity.class, pick).setup().get();
        waitFor(() -> rows(cities.findViewById(R.id.mRecyclerView)) > 0);
        RecyclerView cityList = cities.findViewById(R.id.mRecyclerView);
        // The row is found by its label, so letter headers in front of it do not shift the index.
        clickRow(cityList, cityLabels(cityList).indexOf("杭州"));
        // Passes the city screen's result code and data back to the profile screen, as the
        // framework would when the picker finishes.
        shadowOf(screen).receiveResult(pick, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        // Picking a city saves it straight away. The toast is the sign that the save finished, and
        // only then does the reload come.
        waitFor(() -> "保存成功".equals(lastToast()));
        info.pause().resume();
        waitFor(() -> "杭州".equals(text(screen, R.id.tv_city)));

        screen.findViewById(R.id.tv_interest).performClick();
        ChoiceInterestActivity interests = Robolectric.buildActivity(ChoiceInterestActivity.class,
                started(screen, ChoiceInterestActivity.class)).setup().get();
        // At least two rows must be present because the first two are selected.
        waitFor(() -> rows(interests.findViewById(R.id.mRecyclerView)) > 1);
        RecyclerView grid = interests.findViewById(R.id.mRecyclerView);
        clickRow(grid, 0);
        clickRow(grid, 1);
        List<?> hobbies = ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData();
        // The expected label joins the first two interests' contents with a comma, in the order
        // they were tapped.
        String chosen = ((InterestListBean) hobbies.get(0)).getContent() + "," + ((InterestListBean) hobbies.get(1)).getContent();
        interests.findViewById(R.id.tv_complete).performClick();
        // Completing saves the choice and closes the grid. The reload waits for that close.
        waitFor(interests::isFinishing);
        info.pause().resume();
        waitFor(() -> chosen.equals(text(screen, R.id.tv_interest)));
    }

    @Test
    public void editorsKeepOutSymbolsOverlongNamesAndEmptyFields() {
        // Only the backend is needed here. Each editor is built directly, with its current value
        // in the data extra, so no login or profile screen is involved.
        TestBackend.start();
        Intent intent = new Intent(app, EditUserNameActivity.class).putExtra("data", "");
        EditUserNameActivity name = Robolectric.buildActivity(EditUserNameActivity.class, intent).setup().get();
        EditText input = name.findViewById(R.id.edit_input);
        // Typed one character at a time, the symbol is dropped and the two characters before it
        // stay.
        type(input, "小舟!");
        assertEquals("小舟", input.getText().toString());
        type(input, "abcdefghij");
        // The limit is 10 characters. 小舟 uses 2, so only abcdefgh of the 10 letters fits and ij is
        // dropped, and the counter reads 10/10.
        assertEquals("小舟abcdefgh", input.getText().toString());
        assertEquals("10/10", text(name, R.id.tv_input));
        input.setText("");
        input.setText("小舟");
        // Text added in a single append is cut at the same 10 characters as text typed key by key.
        input.getText().append("abcdefghij"); // pasted in one piece
        assertEquals("小舟abcdefgh", input.getText().toString());

        // Each editor is tried with whitespace only, which must count as empty. Each has its own
        // refusal toast.
        expectEmptyRefused(name, "请输入昵称");
        expectEmptyRefused(Robolectric.buildActivity(EditUserIdActivity.class,
                new Intent(app, EditUserIdActivity.class).putExtra("data", "10000001")).setup().get(), "请输入用户ID");
        expectEmptyRefused(Robolectric.buildActivity(EditUserDescActivity.class,
                new Intent(app, EditUserDescActivity.class).putExtra("data", "简介")).setup().get(), "请输入个人简介");
    }

    @Test
    public void cityListHasLetterHeadersJumpsSearchesAndReturnsTheCity() {
        TestBackend.start();
        // As UserInfoActivity opens it (CityListActivity.forward for a result).
        CityListActivity screen = Robolectric.buildActivity(CityListActivity.class, new Intent(app, CityListActivity.class)).setup().get();
        waitFor(() -> rows(screen.findViewById(R.id.mRecyclerView)) > 0);
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        // Header rows appear only for letters that have cities. Each header comes right before its
        // cities, giving 11 rows.
        assertEquals(Arrays.asList("B", "北京", "C", "成都", "G", "广州", "H", "杭州", "S", "上海", "深圳"), cityLabels(list));

        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        // Scrolls to the last row (深圳) so that the first visible row is no longer the top, which
        // gives the index bar jump something to undo.
        list.scrollToPosition(10);
        settle();
        assertTrue(layout.findFirstVisibleItemPosition() > 0);
        // Index 1 on the bar is B (A is 0), and its header is row 0, so the list must return to
        // the top.
        touchLetter(screen.findViewById(R.id.quickIndexBar), 1);
        settle();
        assertEquals(0, layout.findFirstVisibleItemPosition());

        EditText search = screen.findViewById(R.id.edit_input);
        // While filtering, the header rows disappear and only the matching cities are listed.
        search.setText("sh");
        waitFor(() -> cityLabels(list).equals(Arrays.asList("上海", "深圳")));
        // Row 1 of the filtered list is 深圳. Tapping it must finish the screen with RESULT_OK and
        // the city in the result intent.
        clickRow(list, 1);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("深圳", CityListActivity.getCityFrom(shadowOf(screen).getResultIntent()));
    }

    @Test
    public void jobListShowsCategoriesRefreshesAndSavesTheTappedJob() {
        login("13900011601");
        ActivityController<UserInfoActivity> info = openUserInfo();
        UserInfoActivity screen = info.get();
        waitFor(() -> "用户1601".equals(text(screen, R.id.tv_username)));
        screen.findViewById(R.id.tv_job).performClick();
        JobListActivity jobs = Robolectric.buildActivity(JobListActivity.class, started(screen, JobListActivity.class)).setup().get();
        waitFor(() -> rows(jobs.findViewById(R.id.mRecyclerView)) > 0);
        RecyclerView list = jobs.findViewById(R.id.mRecyclerView);
        // Each label is the row's item type followed by its name: 0 marks a category heading and 1
        // a job under it.
        assertEquals(Arrays.asList("0互联网", "1程序员", "1产品经理", "1设计师", "0教育", "1教师", "1学生", "0服务业", "1厨师", "1导游"),
                jobLabels(list));

        // The list object is kept so that the refresh can be proven by identity: a new list must
        // replace it, not just refill the same contents.
        List<?> before = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        SwipeRefreshLayout refresh = jobs.findViewById(R.id.swipeRefreshLayout);
        pullDown(refresh);
        // The refresh must have started on release, before any data comes back.
        assertTrue(refresh.isRefreshing());
        // The refresh is done when the 10 rows are back, the spinner has stopped and the adapter
        // holds a different list.
        waitFor(() -> rows(list) == 10 && !refresh.isRefreshing() && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData() != before);

        // A tapped job is saved at once. The screen closes itself, with no result passed back.
        clickRow(list, jobLabels(list).indexOf("1教师"));
        waitFor(jobs::isFinishing);
        assertEquals("保存成功", lastToast());
        info.pause().resume();
        waitFor(() -> "教师".equals(text(screen, R.id.tv_job)));
    }

    // ---------------------------------------------------------------- helpers

    /** UserInfoActivity with the intent UserInfoActivity.forward builds (from 我's 编辑资料). */
    private ActivityController<UserInfoActivity> openUserInfo() {
        // setup() takes the activity through create, start and resume, so its loading begins at
        // once.
        return Robolectric.buildActivity(UserInfoActivity.class, new Intent(app, UserInfoActivity.class)).setup();
    }

    /** Taps a row of 编辑资料, checks the editor shows the current value, saves {@code value}. */
    private static void edit(Activity screen, int row, Class<? extends Activity> editor, String current, String value) {
        // Builds the editor from the intent the row recorded. It checks the prefilled value, saves
        // through the title bar's right button and waits for the editor to close after the backend
        // replies.
        screen.findViewById(row).performClick();
        Activity opened = Robolectric.buildActivity(editor, started(screen, editor)).setup().get();
        EditText input = opened.findViewById(R.id.edit_input);
        assertEquals(current, input.getText().toString());
        input.setText(value);
        opened.findViewById(R.id.rightTitle).performClick();
        waitFor(opened::isFinishing);
        assertEquals("修改成功", lastToast());
    }

    /** Types one character at a time, as the keyboard does. */
    private static void type(EditText input, String chars) {
        for (char c : chars.toCharArray()) {
            // Each character is appended on its own, so the input filters and text watchers run
            // once per keystroke, unlike the single append in the paste case.
            input.getText().append(String.valueOf(c));
        }
    }

    private static void expectEmptyRefused(Activity editor, String toast) {
        ((EditText) editor.findViewById(R.id.edit_input)).setText("  ");
        editor.findViewById(R.id.rightTitle).performClick();
        // Lets queued main-thread work run, so any toast has been posted before it is read.
        settle();
        assertEquals(toast, lastToast());
        // A refused save must leave the editor open.
        assertFalse(editor.isFinishing());
    }

    private static List<String> cityLabels(RecyclerView list) {
        List<String> labels = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            CityListBean row = (CityListBean) o;
            // Header rows (item type 1) are labelled by their letter and city rows by their name.
            labels.add(row.getItemType() == 1 ? row.getFirstLetter() : row.getName());
        }
        return labels;
    }

    private static List<String> jobLabels(RecyclerView list) {
        List<String> labels = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            JobListBEan row = (JobListBEan) o;
            // Category rows (type 0) carry the name themselves; job rows reach it through
            // getItem(). The type digit is put in front, as in 1教师.
            labels.add(row.getItemType() + (row.getItemType() == 0 ? row.getJobName() : row.getItem().getJobName()));
        }
        return labels;
    }

    /** Touches the index bar on the letter at {@code index} (A = 0). */
    private static void touchLetter(View bar, int index) {
        // The bar is split into 27 equal slots and the touch lands in the middle of slot index.
        // For example, a 540 px bar gives 20 px slots, so index 1 touches at y = 30.
        float y = bar.getHeight() / 27f * (index + 0.5f);
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        // A down at the letter followed by an up at the same point 50 ms later makes a plain tap.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
    }

    /** Drags the list down well past the refresh distance and lets go. */
    private static void pullDown(SwipeRefreshLayout layout) {
        float x = layout.getWidth() / 2f;
        long now = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 20, 0));
        for (int step = 1; step <= 10; step++) {
            // Ten moves of 60 px take the finger from y 20 to y 620: a 600 px drag at 16 ms steps.
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 16, MotionEvent.ACTION_MOVE, x, 20 + step * 60, 0));
        }
        // Lifting at the last move's point releases the pull, which lets SwipeRefreshLayout decide
        // to refresh.
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, x, 620, 0));
        // Runs the release animation so that the spinner reaches its end state before the end
        // callback is invoked.
        settle();
        // Robolectric plays the spinner's animation but does not call the spinner view's
        // onAnimationEnd, where SwipeRefreshLayout starts the refresh; call it as View.draw would.
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            // The spinner is found by its simple class name rather than by its type.
            if (child.getClass().getSimpleName().equals("CircleImageView")) {
                try {
                    // onAnimationEnd is declared on View, so it is looked up there and opened for
                    // access. invoke still dispatches to the child's own override.
                    Method end = View.class.getDeclaredMethod("onAnimationEnd");
                    end.setAccessible(true);
                    end.invoke(child);
                } catch (ReflectiveOperationException e) {
                    // Any reflection failure fails the test instead of leaving the refresh
                    // unstarted.
                    throw new AssertionError(e);
                }
            }
        }
    }
}
