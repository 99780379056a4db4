/*
 * Exercises a video's comment sheet on VideoDetailActivity against TestBackend, both logged in and
 * logged out. Tests seed users, videos and comments through MainHttpUtil via TestBackend.call,
 * open the detail screen with the intent forward builds, open the sheet from the overlay, and
 * drive its list and the input dialog. Loading is asynchronous and taps are throttled in real
 * time, so actions go through tap and send. Checks go through waitUntil, which advances the main
 * looper 100 ms before each poll of TestBackend.waitFor. The static helpers have package
 * visibility so other tests in this package can reuse them.
 */
package cn.pellara.broadcast.video;

import static cn.pellara.broadcast.TestBackend.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import cn.pellara.broadcast.R;
import cn.pellara.broadcast.TestBackend;
import cn.pellara.broadcast.adapter.VideoCommentAdapter;
import cn.pellara.broadcast.http.MainHttpUtil;
import cn.pellara.broadcast.ui.account.LoginActivity;
import cn.pellara.broadcast.ui.video.VideoDetailActivity;
import cn.pellara.broadcast.util.ImUtils;

import com.alibaba.fastjson.JSON;
import com.talrolix.commonlib.CommonAppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Job 1 of issue 10: the comment sheet of a video, opened from the overlay's comment button. */
@RunWith(RobolectricTestRunner.class)
public class AroundCommentsTest {

    /**
     * A seeded user and one of their videos, used when the test needs a video the logged-in user
     * does not own.
     */
    static final String LIN = "u_seed_lin0000000000000000000000";
    static final String LIN_VIDEO = "v_seed_lin_020000000000000000000";

    @Test
    public void sheetListsLoadsMoreWritesRepliesLikesAndClosesOnBack() throws Exception {
        LoginActivity login = switchTo("13900010101");
        String video = newVideo("评论测试", "only");
        // 21 comments are one more than the first page holds (20, as asserted below), so loading a
        // second page is also tested.
        for (int i = 0; i < 21; i++) {
            String text = "第" + i + "条";
            call(cb -> MainHttpUtil.saveComment(video, "video", text, cb, "test"));
        }
        VideoDetailActivity detail = openVideo(login, uid(), video);
        View sheet = openComments(detail);
        RecyclerView list = sheet.findViewById(R.id.mRecyclerView);
        VideoCommentAdapter adapter = (VideoCommentAdapter) list.getAdapter();
        // The sheet lists the newest first, so the last comment saved, "第20条", heads the first
        // page.
        waitUntil(() -> "21 条评论".equals(text(sheet, R.id.comment_num)) && adapter.getData().size() == 20);
        assertEquals("第20条", adapter.getData().get(0).getContent());

        // Scrolling to the last row triggers load-more, which appends the one remaining and oldest
        // comment at index 20.
        list.scrollToPosition(adapter.getItemCount() - 1);
        waitUntil(() -> adapter.getData().size() == 21);
        assertEquals("第0条", adapter.getData().get(20).getContent());

        // Tapping the sheet's input field opens VideoInputDialogFragment, which send() then types
        // into.
        sheet.findViewById(R.id.input).performClick();
        send(detail, "我的评论");
        waitUntil(() -> "22 条评论".equals(text(sheet, R.id.comment_num)));
        assertEquals("评论成功", TestBackend.lastToast());
        // Row 0 must be laid out for rowText to see it, so the list is scrolled back to the top
        // where the new comment sits.
        list.scrollToPosition(0);
        waitUntil(() -> "我的评论".equals(rowText(list, 0, R.id.tv_content)));

        // Tapping a comment's text puts the input in reply mode, with a hint naming that comment's
        // author.
        tap(row(list, 0).findViewById(R.id.tv_content));
        assertEquals("回复用户0101", ((EditText) input(detail).getDialog().findViewById(R.id.input)).getHint().toString());
        send(detail, "我的回复");
        waitUntil(() -> "我的回复".equals(rowText(list, 0, R.id.tv_content1)));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.linear_content1).getVisibility());

        // iv_like likes the comment and iv_like1 its first shown reply; each count goes from none
        // to 1.
        tap(row(list, 0).findViewById(R.id.iv_like));
        waitUntil(() -> "1".equals(rowText(list, 0, R.id.tv_like_count)));
        tap(row(list, 0).findViewById(R.id.iv_like1));
        waitUntil(() -> "1".equals(rowText(list, 0, R.id.tv_like_count1)));

        // past two replies, the entry to the others shows below them
        for (String reply : new String[]{"第二条回复", "第三条回复"}) {
            // Row 0 can be unbound while the list refreshes after a send, so the test waits for it
            // before each tap.
            waitUntil(() -> row(list, 0) != null);
            tap(row(list, 0).findViewById(R.id.tv_content));
            send(detail, reply);
        }
        // With three replies, lookMore appears and the second reply slot is visible.
        waitUntil(() -> row(list, 0) != null && row(list, 0).findViewById(R.id.lookMore).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.linear_content2).getVisibility());

        // Back first closes the sheet, which becomes INVISIBLE, instead of finishing the activity.
        detail.onBackPressed();
        waitUntil(() -> sheet.getVisibility() == View.INVISIBLE);
        assertFalse(detail.isFinishing());
    }

    @Test
    public void loggedOutHeartAndSendGoToLogin() throws Exception {
        LoginActivity login = switchTo("13900010111");
        // A comment is saved while logged in, so the list has a row; then both the app session and
        // the IM session are ended.
        call(cb -> MainHttpUtil.saveComment(LIN_VIDEO, "video", "路过", cb, "test"));
        CommonAppConfig.getInstance().logout();
        ImUtils.logout();

        VideoDetailActivity detail = openVideo(login, LIN, LIN_VIDEO);
        View sheet = openComments(detail);
        RecyclerView list = sheet.findViewById(R.id.mRecyclerView);
        waitUntil(() -> row(list, 0) != null);
        tap(row(list, 0).findViewById(R.id.iv_like));
        // A guest's like goes to LoginActivity instead of being sent.
        assertStarted(LoginActivity.class);

        sheet.findViewById(R.id.input).performClick();
        send(detail, "想评论");
        assertStarted(LoginActivity.class);
        // Sending as a guest also goes to login, but the input dialog stays open.
        assertTrue(input(detail).getDialog().isShowing());
    }

    @Test
    public void emptyCommentIsRefused() throws Exception {
        LoginActivity login = switchTo("13900010121");
        VideoDetailActivity detail = openVideo(login, LIN, LIN_VIDEO);
        View sheet = openComments(detail);
        sheet.findViewById(R.id.input).performClick();
        // Whitespace-only text counts as empty; it is refused with a toast and the dialog stays
        // open.
        send(detail, "   ");
        assertEquals("评论不能为空", TestBackend.lastToast());
        assertTrue(input(detail).getDialog().isShowing());
    }

    // ---- helpers shared by the Around tests

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static String uid() {
        return CommonAppConfig.getInstance().getUid();
    }

    /** Logs out as 设置 → 退出登录 does, then logs in the given mobile through LoginActivity. */
    static LoginActivity switchTo(String mobile) {
        // Ends the IM session first; loginThroughScreen then logs in the given mobile through
        // LoginActivity.
        ImUtils.logout();
        return TestBackend.loginThroughScreen(mobile);
    }


    /** A video of the logged-in user (there is no publishing screen in this issue), with the given visibility. */
    static String newVideo(String caption, String administration) {
        // The new video's id is read from the saveVideo response JSON.
        String id = JSON.parseObject(call(cb -> MainHttpUtil.saveVideo(
                CommonAppConfig.BASE_HOST + "/files/cover.png", caption, cb, "test"))).getString("id");
        // "all" needs no permission call; any other value is sent through changeVideoPermission.
        if (!"all".equals(administration)) {
            // An array, so the callback can write it. It holds the returned Boolean, so the wait
            // ends only once the backend confirms true.
            boolean[] done = new boolean[1];
            MainHttpUtil.changeVideoPermission(id, administration, new com.talrolix.commonlib.http.HttpCallbackV2<Boolean>() {
                @Override
                public void onSuccess(String msg, Boolean data) {
                    done[0] = data;
                }
            }, "test");
            TestBackend.waitFor(() -> done[0]);
        }
        return id;
    }

    /** Opens VideoDetailActivity with the intent its forward(context, userId, videoId) builds. */
    static VideoDetailActivity openVideo(Activity from, String userId, String videoId) {
        // Clears queued starts, so the next intent read is the one forward() just built.
        shadowOf(app()).clearNextStartedActivities();
        VideoDetailActivity.forward(from, userId, videoId);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        // The overlay exists and the nickname is filled only after the video's details have
        // loaded.
        waitUntil(() -> controller(detail) != null && ((TextView) controller(detail).findViewById(R.id.tv_nickname)).length() > 0);
        return detail;
    }

    static View controller(Activity activity) {
        return activity.findViewById(R.id.controllerView);
    }

    /** Taps the overlay's comment button; returns the sheet once its slide has finished. */
    static View openComments(Activity activity) {
        controller(activity).findViewById(R.id.iv_comment).performClick();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The sheet is added as the last child of the content view; its id is asserted to make
        // sure it is the right view.
        View sheet = content.getChildAt(content.getChildCount() - 1);
        assertEquals(R.id.root, sheet.getId());
        // Translation 0 on the bottom panel means the slide-in has finished, so taps land on their
        // final positions.
        waitUntil(() -> sheet.getVisibility() == View.VISIBLE && sheet.findViewById(R.id.bottom).getTranslationY() == 0);
        return sheet;
    }

    static DialogFragment input(Activity activity) {
        // The cast assumes a FragmentActivity. The assertion makes a missing dialog fail at once
        // instead of later with a null pointer.
        DialogFragment f = (DialogFragment) ((androidx.fragment.app.FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentByTag("VideoInputDialogFragment");
        assertNotNull(f);
        return f;
    }

    /** Types into the open input dialog and presses the keyboard's send key. */
    static void send(Activity activity, String text) {
        // Settling before lets the dialog appear; settling after runs the send's response
        // handling.
        settle();
        EditText edit = input(activity).getDialog().findViewById(R.id.input);
        edit.setText(text);
        // Calls onEditorAction with the send action, as the keyboard's send key would.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        settle();
    }

    static View row(RecyclerView list, int position) {
        // Null when that position is not laid out, for example off screen or while the list
        // rebinds.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    static String rowText(RecyclerView list, int position, int id) {
        View row = row(list, position);
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A tap after ClickUtil's 500 ms guard (real time) has passed. */
    static void tap(View view) throws InterruptedException {
        // The guard uses real time, so the thread sleeps for real; 520 ms leaves a margin over the
        // 500 ms guard.
        Thread.sleep(520);
        view.performClick();
        settle();
    }

    static void assertStarted(Class<?> screen) {
        Intent next = shadowOf(app()).getNextStartedActivity();
        // The failure message is the intent's text, so a wrong or missing start shows what was
        // actually started. The null check comes first, so it is never dereferenced.
        assertTrue(String.valueOf(next), next != null && screen.getName().equals(next.getComponent().getClassName()));
    }

    /** Runs the main looper 100 ms further: layout passes, slides and posted work. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void waitUntil(BooleanSupplier condition) {
        TestBackend.waitFor(() -> {
            // Each poll first advances the looper 100 ms, so animations and posted results
            // progress between checks; the time limit is whatever TestBackend.waitFor applies.
            settle();
            return condition.getAsBoolean();
        });
    }
}
