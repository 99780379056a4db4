/*
 * Drives the search screen, reached from the home tab's search icon, against the test backend, and
 * checks the list under the input, the result page and its tabs. One account publishes videos and
 * a second account runs the searches. The test then reads the history and suggestion list, submits
 * with the IME search action and follows taps into the screens they open. The helpers share the
 * activity's views. type waits for the list under the input to become visible, and tab only finds
 * a result list after layout has attached the pager's pages to the window. A separate test
 * measures the picture view's ratio on its own.
 */
package cn.pellara.broadcast.message;

import static cn.pellara.broadcast.message.MessageTest.findByText;
import static cn.pellara.broadcast.message.MessageTest.login;
import static cn.pellara.broadcast.message.MessageTest.next;
import static cn.pellara.broadcast.message.MessageTest.openMain;
import static cn.pellara.broadcast.message.MessageTest.publish;
import static cn.pellara.broadcast.message.MessageTest.row;
import static cn.pellara.broadcast.message.MessageTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.pellara.broadcast.MainActivity;
import cn.pellara.broadcast.R;
import cn.pellara.broadcast.TestBackend;
import cn.pellara.broadcast.ui.common.ScanQrCodeActivity;
import cn.pellara.broadcast.ui.search.SearchActivity;
import cn.pellara.broadcast.ui.search.SearchResultContentFragment;
import cn.pellara.broadcast.ui.video.UserDetailActivity;
import cn.pellara.broadcast.ui.video.VideoDetailActivity;
import cn.pellara.broadcast.video.WatchFeedTest;
import cn.pellara.broadcast.view.CustomImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrolix.commonlib.CommonAppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.ServerSocket;

import java.util.Arrays;
import java.util.List;

/** 搜索, opened from the home tab's search icon. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void searchKeepsHistorySuggestsAndShowsResultTabs() {
        // The owner publishes eleven videos with titles sharing one prefix; newest keeps what the
        // last publish returned, which is later expected as the videoId of the first video result.
        String owner = login("13900014051");
        String newest = null;
        for (int i = 1; i <= 11; i++) {
            newest = publish("w14寻宝" + i);
        }
        // Searching as a second account lets the owner show up as a user result whose follow
        // button can be tapped.
        login("13900014052");
        SearchActivity search = openSearch();
        EditText input = search.findViewById(R.id.edit_input);
        RecyclerView history = search.findViewById(R.id.historyRV);

        // history: the newest five searches, cleared from its footer
        for (String keyword : new String[]{"一", "二", "三", "四", "五", "六"}) {
            type(search, keyword);
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        // Emptying the field shows the history again in place of suggestions.
        input.setText("");
        assertEquals(View.VISIBLE, history.getVisibility());
        assertEquals(Arrays.asList("六", "五", "四", "三", "二"), data(history));
        // The clear entry is at position 5, right after the five history rows, so it works as the
        // list's footer.
        findByText(row(history, 5), "清除搜索记录").performClick();
        assertTrue(data(history).isEmpty());

        // suggestions while typing; a tap on one searches it
        type(search, "w14寻");
        // Eleven titles match the prefix but ten suggestions come back, and the first is the most
        // recently published title.
        assertEquals(10, data(history).size());
        assertEquals("w14寻宝11", data(history).get(0));
        // Tapping a suggestion runs its search: the result frame appears and the field takes the
        // suggestion's text.
        row(history, 0).performClick();
        assertEquals(View.VISIBLE, search.findViewById(R.id.fl_content).getVisibility());
        assertEquals("w14寻宝11", input.getText().toString());

        // a search run while its suggestions are on their way keeps the results in view
        input.setText("w14寻宝1");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestBackend.waitFor(WatchFeedTest::noRequestRunning);
        assertEquals(View.GONE, history.getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.fl_content).getVisibility());

        // results in 综合 / 视频 / 用户
        type(search, "用户4051");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A fixed-size measure and layout attaches the pager's pages to the window, which tab()
        // requires.
        layout(search);
        ViewPager pager = search.findViewById(R.id.viewPager);
        assertEquals("综合视频用户", "" + pager.getAdapter().getPageTitle(0) + pager.getAdapter().getPageTitle(1) + pager.getAdapter().getPageTitle(2));

        // The combined tab's first page is ten rows, and the matching user comes first.
        RecyclerView all = tab(search, "allsearch");
        TestBackend.waitFor(() -> all.getAdapter().getItemCount() == 10);
        assertEquals("用户4051", text(row(all, 0), R.id.user_name));
        // a load-more that fails asks for the same page the next time
        String host = CommonAppConfig.BASE_HOST;
        // Connections to a port with no listener fail, so this load-more fails; once the host is
        // restored, a small scroll back and down again loads more, and reaching twelve rows (ten
        // plus the remaining two) shows the failed page was requested again, not skipped.
        CommonAppConfig.BASE_HOST = "http://127.0.0.1:" + closedPort();
        all.scrollBy(0, 100000);
        TestBackend.waitFor(WatchFeedTest::noRequestRunning);
        CommonAppConfig.BASE_HOST = host;
        all.scrollBy(0, -100);
        all.scrollBy(0, 100000);
        TestBackend.waitFor(() -> all.getAdapter().getItemCount() == 12);

        RecyclerView videos = tab(search, "video");
        TestBackend.waitFor(() -> videos.getAdapter().getItemCount() == 10);
        // The first video result is expected to be the newest published video.
        row(videos, 0).performClick();
        assertEquals(newest, next(search, VideoDetailActivity.class).getStringExtra("videoId"));

        RecyclerView users = tab(search, "user");
        TestBackend.waitFor(() -> users.getAdapter().getItemCount() == 1);
        // The button shows the followed label only after the backend answers, hence the wait
        // before tapping the row to open the owner's details.
        row(users, 0).findViewById(R.id.follow_button).performClick();
        TestBackend.waitFor(() -> "已关注".equals(text(row(users, 0), R.id.follow_button)));
        row(users, 0).performClick();
        assertEquals(owner, next(search, UserDetailActivity.class).getStringExtra("userId"));

        search.findViewById(R.id.iv_scan).performClick();
        next(search, ScanQrCodeActivity.class);
    }

    @Test
    public void pictureRatioGivesTheSameShapeWithOrWithoutASide() {
        CustomImageView picture = new CustomImageView(RuntimeEnvironment.getApplication());
        int exact = View.MeasureSpec.EXACTLY;
        int free = View.MeasureSpec.UNSPECIFIED;
        for (String ratio : new String[]{"2:1", "W,2:1", "H,2:1"}) {
            picture.setDimensionRatio(ratio);
            picture.measure(View.MeasureSpec.makeMeasureSpec(1000, exact), View.MeasureSpec.makeMeasureSpec(0, free));
            assertEquals(ratio, 500, picture.getMeasuredHeight());
            picture.measure(View.MeasureSpec.makeMeasureSpec(0, free), View.MeasureSpec.makeMeasureSpec(500, exact));
            assertEquals(ratio, 1000, picture.getMeasuredWidth());
        }
    }

    @Test
    public void emptySearchIsIgnored() {
        login("13900014061");
        SearchActivity search = openSearch();
        EditText input = search.findViewById(R.id.edit_input);
        // A whitespace-only query must neither open the result frame nor enter the history; the
        // idle runs posted work before the check, and emptying the field brings up the history to
        // confirm it stayed empty.
        input.setText("   ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, search.findViewById(R.id.fl_content).getVisibility());
        input.setText("");
        assertTrue(data(search.findViewById(R.id.historyRV)).isEmpty());
    }

    /** MainActivity's home tab, its search icon, and the search screen it opens. */
    private static SearchActivity openSearch() {
        // Robolectric only records the intent the search icon starts; next returns that intent,
        // which is then used to build and set up the search activity by hand.
        MainActivity main = openMain().get();
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        assertNotNull(home);
        home.requireView().findViewById(R.id.iv_search).performClick();
        return Robolectric.buildActivity(SearchActivity.class, next(main, SearchActivity.class)).setup().get();
    }

    /** Types text in the search field and waits for the suggestions it asks for. */
    private static void type(SearchActivity search, String text) {
        // The wait ends only once the list under the input becomes visible, which is how this
        // helper sees that the suggestions have arrived.
        View history = search.findViewById(R.id.historyRV);
        ((EditText) search.findViewById(R.id.edit_input)).setText(text);
        TestBackend.waitFor(() -> history.getVisibility() == View.VISIBLE);
    }

    @SuppressWarnings("unchecked")
    private static List<String> data(RecyclerView list) {
        // History and suggestions share this list, and its adapter is taken to hold strings, hence
        // the unchecked cast.
        return ((BaseQuickAdapter<String, ?>) list.getAdapter()).getData();
    }

    private static void layout(SearchActivity search) {
        // Measures the decor view at exactly 720 by 1280, lays it out at that size, and idles the
        // main looper so work posted by the layout runs.
        View root = search.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The result list of one tab of the current search; the tabs belong to the result page. */
    private static RecyclerView tab(SearchActivity search, String type) {
        // The result fragment sits in fl_content, and its child manager holds one
        // SearchResultContentFragment per tab. Only a page whose type argument matches and whose
        // view is attached to the window is taken, so layout() must run first; with no match the
        // helper throws.
        Fragment result = search.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        for (Fragment f : result.getChildFragmentManager().getFragments()) {
            if (f instanceof SearchResultContentFragment && f.isAdded() && f.getView() != null
                    && f.getView().isAttachedToWindow() && type.equals(f.requireArguments().getString("type"))) {
                return f.requireView().findViewById(R.id.mRecyclerView);
            }
        }
        throw new AssertionError("no " + type + " tab");
    }

    private static int closedPort() {
        // Binding to port 0 lets the system pick a free port; the socket closes when the try ends,
        // so nothing is listening on the returned port and connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
