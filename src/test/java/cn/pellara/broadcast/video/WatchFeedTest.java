/*
 * Robolectric tests that start MainActivity and walk through the home tabs, the recommended,
 * following and nearby feeds, and the video detail screen. Data is made through MainHttpUtil as
 * the logged-in user: saveVideo uploads and saves clips, and followFreshAuthor builds a follow
 * through the feed's + button. Replies come back on OkHttp's threads, so until pumps the paused
 * main looper with real sleeps until a condition holds, and every asynchronous check goes through
 * it. Gestures are real view clicks or hand-built MotionEvent sequences. Several helpers, such as
 * withText and noRequestRunning, are also used by the sibling tests.
 */
package cn.pellara.broadcast.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import cn.pellara.broadcast.AppConstant;
import cn.pellara.broadcast.MainActivity;
import cn.pellara.broadcast.R;
import cn.pellara.broadcast.TestBackend;
import cn.pellara.broadcast.profile.MineTest;
import cn.pellara.broadcast.adapter.VideoAdapter;
import cn.pellara.broadcast.http.MainHttpUtil;
import cn.pellara.broadcast.ui.main.HomeFragment;
import cn.pellara.broadcast.ui.main.LocalVideoFragment;
import cn.pellara.broadcast.ui.main.RecommendFragment;
import cn.pellara.broadcast.ui.main.mine.CityListActivity;
import cn.pellara.broadcast.ui.search.SearchActivity;
import cn.pellara.broadcast.ui.video.UserDetailActivity;
import cn.pellara.broadcast.ui.video.VideoDetailActivity;
import cn.pellara.broadcast.util.Location;

import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.talrolix.commonlib.CommonAppConfig;
import com.talrolix.commonlib.http.HttpCallback;
import com.talrolix.commonlib.http.HttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

/**
 * Watching from the app's start: the home tabs, the recommended / following / nearby feeds and
 * the video detail screen, against the backend stand-in and the list player stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchFeedTest {

    @Test
    public void homeOpensOnRecommendAndSearchOpens() {
        MainActivity main = startMain();
        HomeFragment home = home(main);
        XTabLayout tabs = home.getView().findViewById(R.id.tab_title);
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        // The tab strip's labels joined in order; the third, 推荐, is selected, and the pager opens
        // on page 2.
        assertEquals("同城关注推荐", texts(strip));
        assertTrue(strip.getChildAt(2).isSelected());
        assertEquals(Color.WHITE, MineTest.selectedTabColor(tabs));
        assertEquals(2, ((ViewPager) home.getView().findViewById(R.id.viewpager)).getCurrentItem());

        home.getView().findViewById(R.id.iv_search).performClick();
        // The search icon must start SearchActivity.
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recommendFeedPlaysPagesAndPauses() {
        MainActivity main = startMain();
        // Feed index 2 is the recommended page; the seeded data gives it at least three videos.
        RecyclerView list = list(feed(main, 2));
        assertTrue(list.getAdapter().getItemCount() >= 3);
        View first = row(list, 0);
        // The thumbnail hides once playback has started, so its visibility tells when the first
        // video plays.
        until(() -> first.findViewById(R.id.img_thumb).getVisibility() == View.GONE);
        // The player is the first child placed in the row's player_view container; the same view
        // object is compared after paging.
        View player = ((ViewGroup) first.findViewById(R.id.player_view)).getChildAt(0);

        // One tap pauses, which shows the play icon; a second tap resumes, which hides it.
        player.performClick();
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_play_icon).getVisibility());
        player.performClick();
        assertEquals(View.GONE, first.findViewById(R.id.iv_play_icon).getVisibility());

        ViewGroup tabGroup = main.findViewById(R.id.tab_group);
        // Switching to another bottom tab pauses the video, and returning to the first tab resumes
        // it.
        tabGroup.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_play_icon).getVisibility());
        tabGroup.getChildAt(0).performClick();
        assertEquals(View.GONE, first.findViewById(R.id.iv_play_icon).getVisibility());

        pageTo(list, 1);
        View second = row(list, 1);
        until(() -> second.findViewById(R.id.img_thumb).getVisibility() == View.GONE);
        // Paging moves the same player view into the second row's container, so the rows share one
        // player.
        assertEquals(player, ((ViewGroup) second.findViewById(R.id.player_view)).getChildAt(0));
    }

    @Test
    public void recommendFeedLoadsNextPageAndRefreshes() throws IOException {
        TestBackend.loginThroughScreen("13900009011");
        List<String> mine = new ArrayList<>();
        // Eleven videos by a new user, one more than a page. They are listed newest first, so the
        // first page is mine[10] down to mine[1], and ids reverses it into mine.subList(1, 11).
        for (int i = 0; i < 11; i++) {
            mine.add(saveVideo("第" + i + "条"));
        }
        MainActivity main = startMain();
        RecyclerView list = list(feed(main, 2));
        VideoAdapter adapter = (VideoAdapter) list.getAdapter();
        assertEquals(mine.subList(1, 11), ids(adapter, 10));

        // Reaching page 6 of 10 makes the feed load the next page, which brings in the oldest
        // video, mine[0].
        pageTo(list, 6);
        until(() -> adapter.getItemCount() > 10);
        assertEquals(mine, ids(adapter, 11));

        String fresh = saveVideo("刷新后的新视频");
        // The refresh is pulled from the top page; it reloads the first page, so the new video is
        // on top and the count drops back to 10.
        pageTo(list, 0);
        pullDown(feed(main, 2).getView().findViewById(R.id.refreshlayout));
        until(() -> fresh.equals(adapter.getItem(0).getId()));
        assertEquals(10, adapter.getItemCount());
    }

    @Test
    public void followingFeedListsFollowedUsersVideosAndNothingLoggedOut() {
        MainActivity out = startMain();
        RecommendFragment following = feed(out, 1);
        XTabLayout tabs = home(out).getView().findViewById(R.id.tab_title);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        // until with a true condition only pumps the looper once, letting the tab switch and any
        // load run.
        until(() -> true);
        assertEquals(0, list(following).getAdapter().getItemCount());
        // With nobody logged in, the following feed stays empty and its loading view is hidden.
        assertEquals(View.GONE, following.getView().findViewById(R.id.loading).getVisibility());

        // The viewer stays logged in, so a fresh MainActivity shows the author's two videos in the
        // following feed.
        List<String> videos = followFreshAuthor("13900009021", "13900009022", 2);
        MainActivity main = startMain();
        ((ViewGroup) ((ViewGroup) home(main).getView().findViewById(R.id.tab_title)).getChildAt(0)).getChildAt(1).performClick();
        VideoAdapter adapter = (VideoAdapter) list(feed(main, 1)).getAdapter();
        until(() -> adapter.getItemCount() == 2);
        assertEquals(videos, ids(adapter, 2));

        // Another user logs in: the author's + shows again, as the server has it for them.
        TestBackend.loginThroughScreen("13900009023");
        // The first recommended row is the author's newest video; the new user does not follow the
        // author, so its + is visible.
        View first = row(list(feed(startMain(), 2)), 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_focus).getVisibility());
    }

    @Test
    public void pagesRebuiltWithTheirViewsLoadAgain() {
        MainActivity main = startMain();
        RecommendFragment recommend = feed(main, 2);
        FragmentManager pages = home(main).getChildFragmentManager();
        // Detaching and attaching throws away the page's view and builds it again; the new list
        // must load its videos again.
        pages.beginTransaction().detach(recommend).commitNow();
        pages.beginTransaction().attach(recommend).commitNow();
        until(() -> list(recommend).getAdapter().getItemCount() > 0);

        HomeFragment home = home(main);
        main.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        // Rebuilding the home fragment's view must give its pager all three pages again.
        assertEquals(3, ((ViewPager) home.getView().findViewById(R.id.viewpager)).getAdapter().getCount());
    }

    @Test
    public void followingPageOutOfSightStaysPausedWhenTheAppReturns() {
        followFreshAuthor("13900009071", "13900009072", 2);
        // The controller is kept, so the activity can be sent through a background and foreground
        // round trip below.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity main = controller.get();
        ViewGroup strip = (ViewGroup) ((ViewGroup) home(main).getView().findViewById(R.id.tab_title)).getChildAt(0);
        strip.getChildAt(1).performClick();
        RecyclerView following = list(feed(main, 1));
        // The following page's first row must be playing before the switch away from it.
        until(() -> row(following, 0) != null && row(following, 0).findViewById(R.id.img_thumb).getVisibility() == View.GONE);
        View playIcon = row(following, 0).findViewById(R.id.iv_play_icon);
        strip.getChildAt(2).performClick();
        until(() -> true);
        // The page that is out of sight is paused, which shows its play icon.
        assertEquals(View.VISIBLE, playIcon.getVisibility());

        // A full stop and restart must not resume the page that is still out of sight.
        controller.pause().stop().restart().start().resume();
        assertEquals(View.VISIBLE, playIcon.getVisibility());
    }

    @Test
    public void followingFeedEndsWithToastOnEmptyPage() {
        followFreshAuthor("13900009031", "13900009032", 2);
        MainActivity main = startMain();
        ((ViewGroup) ((ViewGroup) home(main).getView().findViewById(R.id.tab_title)).getChildAt(0)).getChildAt(1).performClick();
        RecyclerView list = list(feed(main, 1));
        // The two followed videos are listed and the first row has been laid out.
        until(() -> list.getAdapter().getItemCount() == 2 && row(list, 0) != null);
        // The first page asked for the next one at once; it comes back empty.
        until(WatchFeedTest::noRequestRunning);

        // Position 1 is the last video, and the next page came back empty, so paging there shows
        // the end-of-list toast.
        pageTo(list, 1);
        assertEquals("已经是最后一个视频了", TestBackend.lastToast());
    }

    @Test
    public void nearbyFeedFollowsChosenCityAndOpensDetail() {
        MainActivity main = startMain();
        LocalVideoFragment nearby = nearby(main);
        TextView location = nearby.getView().findViewById(R.id.location);
        // The default location's city, which the nearby test below restores when it finishes.
        assertEquals("广州市", location.getText().toString());
        View tabs = home(main).getView().findViewById(R.id.toolbar);
        int[] at = new int[2];
        tabs.getLocationOnScreen(at);
        // The screen y-coordinate of the toolbar's bottom edge; the location label must start at
        // or below it, so it is not hidden under the tabs.
        int below = at[1] + tabs.getHeight();
        location.getLocationOnScreen(at);
        assertTrue(at[1] >= below);
        RecyclerView grid = nearby.getView().findViewById(R.id.recyclerview);
        until(() -> nearby.getView().findViewById(R.id.loading).getVisibility() == View.GONE);
        // No videos are saved in the default city, so the grid is empty once loading is done.
        assertEquals(0, grid.getAdapter().getItemCount());

        location.performClick();
        // The city list is opened for a result, so the pending request's intent is taken and the
        // list is built from it.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        CityListActivity cities = Robolectric.buildActivity(CityListActivity.class, pick).setup().get();
        until(() -> cities.findViewById(R.id.mRecyclerView) != null
                && ((RecyclerView) cities.findViewById(R.id.mRecyclerView)).getChildCount() > 0);
        // rowWithText returns the whole row, so the click reaches the row's listener, not just the
        // inner label.
        rowWithText(cities.findViewById(R.id.mRecyclerView), "北京").performClick();
        assertTrue(cities.isFinishing());
        // The picked result is handed back to MainActivity by hand, because the two activities are
        // built separately here.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(cities).getResultIntent());

        assertEquals("北京", location.getText().toString());
        // Two seeded videos are in that city; the condition also waits until both cells are laid
        // out, so the first one can be tapped.
        until(() -> grid.getAdapter().getItemCount() == 2 && grid.getChildCount() == 2);
        grid.getChildAt(0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("u_seed_lin0000000000000000000000", detail.getStringExtra("userId"));
        assertEquals("v_seed_lin_020000000000000000000", detail.getStringExtra("videoId"));
    }

    @Test
    public void nearbyFeedAtLocatedCityLoadsMoreAndRefreshes() throws IOException {
        // A location fix, stored where MapManager keeps it; videos saved now carry its city.
        AppConstant.setLocation(new Location("浙江省", "杭州市", 30.274, 120.155));
        // The finally block puts back the default location, so the tests that expect 广州市 are not
        // affected by this one.
        try {
            TestBackend.loginThroughScreen("13900009041");
            for (int i = 0; i < 11; i++) {
                saveVideo("西湖" + i);
            }
            MainActivity main = startMain();
            LocalVideoFragment nearby = nearby(main);
            assertEquals("杭州市", ((TextView) nearby.getView().findViewById(R.id.location)).getText().toString());
            RecyclerView grid = nearby.getView().findViewById(R.id.recyclerview);
            // Eleven videos in the located city; the grid's first page holds 10 of them.
            until(() -> grid.getAdapter().getItemCount() == 10);

            // Scrolling far past the end reaches the bottom, which loads the 11th video.
            grid.scrollBy(0, 100000);
            until(() -> grid.getAdapter().getItemCount() == 11);
            String fresh = saveVideo("西湖新作");
            grid.scrollToPosition(0);
            // Back at the very top, the drag below pulls to refresh instead of scrolling the grid.
            until(() -> !grid.canScrollVertically(-1));
            pullDown(nearby.getView().findViewById(R.id.smooth_refresh));
            // The refresh reloads the first page of 10, newest first, so the first cell opens the
            // video just saved.
            until(() -> grid.getAdapter().getItemCount() == 10 && grid.getChildCount() > 0);
            grid.getChildAt(0).performClick();
            assertEquals(fresh, shadowOf(main).getNextStartedActivity().getStringExtra("videoId"));
        } finally {
            AppConstant.setLocation(new Location("广东省", "广州市", 0.0, 0.0));
        }
    }

    @Test
    public void detailFromWorksGridPagesAndRefreshes() throws IOException {
        TestBackend.loginThroughScreen("13900009051");
        String older = saveVideo("作品一");
        String newer = saveVideo("作品二");
        // Logging out means the rest of the test runs as a visitor, with the author's two videos
        // newest in the recommended feed.
        CommonAppConfig.getInstance().logout();
        MainActivity main = startMain();
        // The head on the first recommended row opens that author's profile.
        row(list(feed(main, 2)), 0).findViewById(R.id.iv_head).performClick();
        UserDetailActivity profile = Robolectric.buildActivity(UserDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        until(() -> profile.findViewById(R.id.mRecyclerView) != null
                && ((RecyclerView) profile.findViewById(R.id.mRecyclerView)).getChildCount() >= 2);
        ((RecyclerView) profile.findViewById(R.id.mRecyclerView)).getChildAt(1).performClick();

        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        RecyclerView list = detail.findViewById(R.id.mRecyclerView);
        VideoAdapter adapter = (VideoAdapter) list.getAdapter();
        // The detail screen opened from the grid starts with just that one video.
        until(() -> adapter.getItemCount() == 1 && row(list, 0) != null);
        assertEquals(older, adapter.getItem(0).getId());
        until(() -> row(list, 0).findViewById(R.id.img_thumb).getVisibility() == View.GONE);

        pullDown(detail.findViewById(R.id.swipeRefreshLayout));
        // Pulling down loads the newer video above it, giving two items with the newer one first.
        until(() -> adapter.getItemCount() == 2);
        assertEquals(newer, adapter.getItem(0).getId());
        pageTo(list, 1);
        // Paging to the second item must start its playback, which hides its thumbnail.
        until(() -> row(list, 1) != null && row(list, 1).findViewById(R.id.img_thumb).getVisibility() == View.GONE);
    }

    @Test
    public void detailWithOneVideoIdSendsComment() {
        TestBackend.loginThroughScreen("13900009061");
        MainActivity main = startMain();
        // forward with a user id and a single video id; the screen must show exactly that video.
        VideoDetailActivity.forward(main, "u_seed_zhou000000000000000000000", "v_seed_zhou_10000000000000000000");
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = detail.findViewById(R.id.mRecyclerView);
        until(() -> list.getAdapter().getItemCount() == 1 && row(list, 0) != null);
        assertEquals("周末去爬山", ((TextView) row(list, 0).findViewById(R.id.tv_content)).getText().toString());

        // The comment bar opens the input dialog, tagged "VideoInputDialogFragment".
        detail.findViewById(R.id.linear_comment).performClick();
        until(() -> true);
        DialogFragment input = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("VideoInputDialogFragment");
        EditText text = input.getDialog().findViewById(R.id.input);
        text.setText("山顶的风景真好");
        // The keyboard's send action submits the comment; the server's comment page for the video
        // must then contain it.
        text.onEditorAction(EditorInfo.IME_ACTION_SEND);
        until(() -> "评论成功".equals(TestBackend.lastToast()));
        assertTrue(commentsOf("v_seed_zhou_10000000000000000000").contains("山顶的风景真好"));
    }

    // ---- helpers: the app's start and the user's gestures

    /**
     * Runs the main looper, moving its clock on (layout passes, animations, posted delays), until
     * the condition holds; replies arrive from OkHttp's threads.
     */
    static void until(BooleanSupplier condition) {
        // A wall-clock deadline of 15 s. The looper clock is virtual, so only real time bounds the
        // wait.
        long end = System.currentTimeMillis() + 15000;
        // The condition is checked before any pumping, so until with a true condition runs only
        // the final idle.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // idleFor moves the paused looper's clock 20 ms, so posted delays and animations run;
            // the 5 ms sleep gives OkHttp threads real time to post their replies.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more pump after the condition holds, to run the work the satisfying reply queued,
        // such as layout or a toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** MainActivity as StartActivity opens it, once its feeds have loaded. */
    static MainActivity startMain() {
        TestBackend.start();
        // An empty Intent, as the launch path gives it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        // A first pump, so the home fragment and its pager pages exist before feed() looks them
        // up.
        until(() -> true);
        RecyclerView recommend = list(feed(main, 2));
        // Returns only after the recommended feed has items and its first row is laid out.
        until(() -> recommend.getAdapter().getItemCount() > 0 && row(recommend, 0) != null);
        return main;
    }

    /** No request of the app's HttpClient is queued or running. */
    public static boolean noRequestRunning() {
        // Reads the app HttpClient's private mOkHttpClient by reflection; its dispatcher counts
        // both running and queued calls.
        OkHttpClient client = ReflectionHelpers.getField(HttpClient.getInstance(), "mOkHttpClient");
        return client.dispatcher().runningCallsCount() == 0 && client.dispatcher().queuedCallsCount() == 0;
    }

    static HomeFragment home(MainActivity main) {
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("HomeFragment");
    }

    /** The RecommendFragment of the home pager with this "index" argument (1 关注, 2 推荐). */
    static RecommendFragment feed(MainActivity main, int index) {
        // Scans the home pager's child fragments by their "index" argument; it throws if the pager
        // has not created that page yet.
        for (Fragment f : home(main).getChildFragmentManager().getFragments()) {
            if (f instanceof RecommendFragment && f.getArguments().getInt("index") == index) {
                return (RecommendFragment) f;
            }
        }
        throw new AssertionError("no feed " + index);
    }

    /** Taps 同城 and returns its page. */
    static LocalVideoFragment nearby(MainActivity main) {
        XTabLayout tabs = home(main).getView().findViewById(R.id.tab_title);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(0).performClick();
        until(() -> true);
        for (Fragment f : home(main).getChildFragmentManager().getFragments()) {
            if (f instanceof LocalVideoFragment) {
                return (LocalVideoFragment) f;
            }
        }
        throw new AssertionError("no nearby page");
    }

    static RecyclerView list(Fragment feed) {
        return feed.getView().findViewById(R.id.recyclerview);
    }

    static View row(RecyclerView list, int position) {
        // Looked up by layout position; returns null while that row is not laid out.
        RecyclerView.ViewHolder holder = list.findViewHolderForLayoutPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Swipes the full-screen pager to this page and lets it settle. */
    static void pageTo(RecyclerView list, int position) {
        // Waits for pending layout first, so the smooth scroll starts from a laid-out list.
        until(() -> !list.isLayoutRequested());
        list.smoothScrollToPosition(position);
        // Waits until the scroll settles to idle.
        until(() -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
    }

    /** Drags the content of a pull-to-refresh layout down from its top and lets go. */
    static void pullDown(View layout) {
        // A single timestamp base, so the events' times form one continuous gesture.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // Down at y=20, then 20 moves of 30 px, 16 ms apart, to y=620, then up at t+400: a 600 px
        // drag, long enough to pass a refresh trigger.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0));
        for (int i = 1; i <= 20; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, 20 + i * 30, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, 620, 0));
        if (layout instanceof SwipeRefreshLayout && ((SwipeRefreshLayout) layout).isRefreshing()) {
            // The gesture started the refresh; SwipeRefreshLayout tells its listener at the end of
            // its spinner's view animation, which Robolectric never draws, so it is told here, at
            // the release, before a reply already on its way can end the refresh.
            ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
        }
        // Five idles of 200 ms each, one second in all, let the spinner's animation and the
        // refresh start run.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    /** Ids of the first count videos of a feed, oldest first. */
    static List<String> ids(VideoAdapter adapter, int count) {
        List<String> ids = new ArrayList<>();
        // Reads positions count-1 down to 0. For count 2 with adapter order [newest, older], it
        // returns [older, newest], which matches the order videos were saved.
        for (int i = count - 1; i >= 0; i--) {
            ids.add(adapter.getItem(i).getId());
        }
        return ids;
    }

    static String texts(ViewGroup group) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            // Concatenates each child's text with no separator, so the tab strip reads as one
            // string.
            b.append(((TextView) group.getChildAt(i)).getText());
        }
        return b.toString();
    }

    static View rowWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View found = withText(list.getChildAt(i), text);
            if (found != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    public static View withText(View view, String text) {
        // contentEquals compares against the CharSequence itself, so styled text matches too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Depth-first, returning the first matching view.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- helpers: data made through MainHttpUtil as the logged-in user

    /** Uploads a small clip and saves it as a video of the logged-in user; returns its id. */
    static String saveVideo(String caption) throws IOException {
        // The content includes the caption, so each clip uploaded in a test has different bytes.
        File clip = File.createTempFile("clip", ".mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(("clip " + caption).getBytes(StandardCharsets.UTF_8));
        }
        // One-element arrays let the anonymous callbacks hand their result back; only onSuccess
        // sets it, so a failed call ends in until's timeout.
        String[] url = new String[1];
        MainHttpUtil.uploadVideo(clip.getPath(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String info) {
                // The upload reply is an array; the first entry's url is what the video is saved
                // with.
                url[0] = JSON.parseArray(info).getJSONObject(0).getString("url");
            }
        }, "WatchFeedTest");
        until(() -> url[0] != null);
        String[] id = new String[1];
        MainHttpUtil.saveVideo(url[0], caption, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String info) {
                // The saved video's id comes from the save reply's "id".
                id[0] = JSON.parseObject(info).getString("id");
            }
        }, "WatchFeedTest");
        until(() -> id[0] != null);
        // Videos are listed newest first; a later video never shares the millisecond.
        try {
            Thread.sleep(2);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return id[0];
    }

    /**
     * A fresh author saves some videos; a fresh viewer logs in and follows the author with + on
     * the newest video of the recommended feed. The viewer stays logged in.
     */
    static List<String> followFreshAuthor(String author, String viewer, int count) {
        // The author logs in through the login screen and saves count videos; the IOException from
        // the temp clip is turned into a test failure.
        TestBackend.loginThroughScreen(author);
        List<String> videos = new ArrayList<>();
        try {
            for (int i = 0; i < count; i++) {
                videos.add(saveVideo("关注的作品" + i));
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        TestBackend.loginThroughScreen(viewer);
        MainActivity main = startMain();
        RecyclerView list = list(feed(main, 2));
        // The author's videos were just saved, so the first recommended row is the author's
        // newest.
        View plus = row(list, 0).findViewById(R.id.iv_focus);
        plus.performClick();
        // The + hides once the follow has gone through.
        until(() -> plus.getVisibility() == View.GONE);
        return videos;
    }

    static String commentsOf(String videoId) {
        String[] page = new String[1];
        // Returns the raw JSON of the first page of comments; callers only search it for text.
        MainHttpUtil.getCommentPage(videoId, "", 0, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String info) {
                page[0] = info;
            }
        }, "WatchFeedTest");
        until(() -> page[0] != null);
        return page[0];
    }
}
