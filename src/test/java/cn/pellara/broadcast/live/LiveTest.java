/*
 * Exercises live streaming with the BackendServer that TestBackend.start returns. It covers the 直播
 * tab's grid before and after a room exists, watching a room in LiveActivity, and going live from
 * the publish chooser once real-name review passes. Each test logs in a fresh mobile and calls
 * endLive in finally, so a room never stays listed for later tests. Helpers wait by polling:
 * awaitStarted drains the application's started-activity queue, awaitRoom scans the grid's
 * laid-out children, and pullToRefresh calls the refresh listener directly. mainLoggedIn,
 * openChooser and awaitStarted are package-visible because PublishTest reuses them.
 */
package cn.pellara.broadcast.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pellara.broadcast.MainActivity;
import cn.pellara.broadcast.R;
import cn.pellara.broadcast.TestBackend;
import cn.pellara.broadcast.bean.LiveBean;
import cn.pellara.broadcast.http.MainHttpUtil;
import cn.pellara.broadcast.ui.live.LiveActivity;
import cn.pellara.broadcast.ui.main.LiveFragment;
import cn.pellara.broadcast.ui.main.mine.RealNameAuthActivity;

import com.aliyun.player.AliListPlayer;
import com.qiniu.pili.droid.streaming.demo.activity.AVStreamingActivity;
import com.talrolix.commonlib.CommonAppConfig;
import com.talrolix.commonlib.http.HttpCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import backend.BackendServer;

/** Live rooms: the 直播 tab's grid, watching a room, and going live from the publish chooser. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    @Test
    public void liveTabShowsEmptyThenTheRoomAfterRefreshAndATapOpensIt() {
        BackendServer backend = TestBackend.start();
        MainActivity main = mainLoggedIn("13900013001");
        String uid = CommonAppConfig.getInstance().getUid();
        try {
            View lives = openLivesTab(main);
            // Nobody is live yet, so the empty view shows.
            assertEquals(View.VISIBLE, lives.findViewById(R.id.empty).getVisibility());

            // The user is marked AUDITED before going live, since the third test shows an
            // unreviewed user is turned away from the live option.
            backend.setRealName(uid, "AUDITED");
            goLive();
            // The grid does not reload on its own; a refresh picks up the room that goLive just
            // opened.
            pullToRefresh(lives.findViewById(R.id.refreshlayout));
            View row = awaitRoom(lives, myName());
            assertEquals(View.GONE, lives.findViewById(R.id.empty).getVisibility());

            // Tapping the row starts LiveActivity. The LiveBean parcelled under live_data carries
            // a play URL that ends in the user's uid.
            row.performClick();
            Intent intent = awaitStarted(LiveActivity.class);
            assertEquals("rtmp://127.0.0.1/live/" + uid,
                    ((LiveBean) intent.getParcelableExtra("live_data")).getRTMPPlayURL());

            // Once the live ends, a second refresh empties the adapter and brings the empty view
            // back.
            backend.endLive(uid);
            pullToRefresh(lives.findViewById(R.id.refreshlayout));
            RecyclerView grid = lives.findViewById(R.id.recyclerview);
            TestBackend.waitFor(() -> lives.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
            assertEquals(0, grid.getAdapter().getItemCount());
        } finally {
            // Repeated in finally so a failed assertion still ends the live; on success endLive
            // simply runs twice.
            backend.endLive(uid);
        }
    }

    @Test
    public void watchingARoomPlaysItsUrlAndATapPausesAndResumes() throws Exception {
        BackendServer backend = TestBackend.start();
        MainActivity main = mainLoggedIn("13900013002");
        String uid = CommonAppConfig.getInstance().getUid();
        try {
            backend.setRealName(uid, "AUDITED");
            goLive();
            awaitRoom(openLivesTab(main), myName()).performClick();
            // The captured intent builds the real LiveActivity; its fragment in R.id.fragment owns
            // the player.
            LiveActivity live = Robolectric.buildActivity(LiveActivity.class, awaitStarted(LiveActivity.class)).setup().get();
            LiveFragment fragment = (LiveFragment) live.getSupportFragmentManager().findFragmentById(R.id.fragment);
            View page = fragment.getView();
            assertEquals(myName(), ((TextView) page.findViewById(R.id.user_name)).getText().toString());

            // mListPlayer is private, so it is read by reflection. The asserts compare the
            // player's own state field, whose values the trailing comments name.
            AliListPlayer player = (AliListPlayer) field(fragment, "mListPlayer");
            // The checks wait for the loading view to hide, since the URL and state are only set
            // once playback starts.
            TestBackend.waitFor(() -> page.findViewById(R.id.loading).getVisibility() == View.GONE);
            assertEquals("rtmp://127.0.0.1/live/" + uid, currentUrl(player));
            assertEquals(3, field(player, "state")); // started

            // Taps on the page toggle playback: the first pauses and shows the play icon, the
            // second resumes and hides it.
            page.performClick();
            assertEquals(View.VISIBLE, page.findViewById(R.id.iv_play_icon).getVisibility());
            assertEquals(4, field(player, "state")); // paused
            page.performClick();
            assertEquals(View.GONE, page.findViewById(R.id.iv_play_icon).getVisibility());
            assertEquals(3, field(player, "state"));
        } finally {
            backend.endLive(uid);
        }
    }

    @Test
    public void goingLiveIsRefusedUntilRealNameReviewThenStreamsAndListsTheRoom() {
        BackendServer backend = TestBackend.start();
        MainActivity main = mainLoggedIn("13900013003");
        String uid = CommonAppConfig.getInstance().getUid();
        try {
            // Before review the live option goes to RealNameAuthActivity with a toast instead of
            // streaming.
            openChooser(main).findViewById(R.id.tv_live).performClick();
            awaitStarted(RealNameAuthActivity.class);
            assertEquals("请先完成实名认证", TestBackend.lastToast());

            backend.setRealName(uid, "AUDITED"); // the operator's review
            openChooser(main).findViewById(R.id.tv_live).performClick();
            // After review the chooser starts AVStreamingActivity. The publish URL ends in the
            // uid, with fixed settings: QUIC on, mono audio, front camera, 720P, 1000 kbps, 20
            // fps.
            Intent intent = awaitStarted(AVStreamingActivity.class);
            assertEquals("rtmp://127.0.0.1/live/" + uid, intent.getStringExtra("PUBLISH_URL"));
            assertTrue(intent.getBooleanExtra("TRANSFER_MODE_QUIC", false));
            assertFalse(intent.getBooleanExtra("AUDIO_CHANNEL_STEREO", true));
            assertEquals("FRONT", intent.getStringExtra("CAMERA_FACING"));
            assertEquals("720P", intent.getStringExtra("CAMERA_RESOLUTION"));
            assertEquals(1000, intent.getIntExtra("VIDEO_BITRATE_KBPS", 0));
            assertEquals(20, intent.getIntExtra("VIDEO_FPS", 0));

            // Starting the stream lists the room, so the user's row appears in the tab without a
            // manual refresh.
            awaitRoom(openLivesTab(main), myName());
        } finally {
            backend.endLive(uid);
        }
    }

    // ---- helpers

    /** Logs in through LoginActivity, then opens MainActivity as MainActivity.forward does. */
    static MainActivity mainLoggedIn(String mobile) {
        TestBackend.loginThroughScreen(mobile);
        // MainActivity is built with an explicit intent naming itself, after the login screen has
        // stored the user.
        return Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
    }

    static String myName() {
        // Rows in the grid and on the watch page show this stored name, so it identifies the
        // user's own room.
        return CommonAppConfig.getInstance().getUserBean().getUserName();
    }

    /** Camera, audio and storage granted, then the centre button: DialogUtil's push dialog. */
    static Dialog openChooser(MainActivity main) {
        // All three permissions are granted up front so the click opens the dialog; PublishTest
        // covers the refused case.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.findViewById(R.id.iv_publish).performClick();
        // The wait requires the latest dialog to be showing and to contain tv_live, so an older or
        // unrelated dialog is never returned.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_live) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** The next started activity of that class (others started meanwhile are skipped). */
    static Intent awaitStarted(Class<?> type) {
        // A one-element array lets the polling lambda hand the matching intent back out.
        Intent[] found = new Intent[1];
        TestBackend.waitFor(() -> {
            Intent next;
            // Each poll drains the queue, and intents for other classes are discarded for good, so
            // a later call cannot find them. If nothing matches, waitFor keeps polling.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static View openLivesTab(MainActivity main) {
        ((android.view.ViewGroup) main.findViewById(R.id.tab_group)).getChildAt(1).performClick();
        TestBackend.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("LivesFragment") != null
                && main.getSupportFragmentManager().findFragmentByTag("LivesFragment").getView() != null);
        View lives = main.getSupportFragmentManager().findFragmentByTag("LivesFragment").getView();
        // The returned view is ready only after the first load has hidden the loading indicator.
        TestBackend.waitFor(() -> lives.findViewById(R.id.loading).getVisibility() == View.GONE);
        return lives;
    }

    /** The logged-in user goes live: the same call as the chooser's 直播. */
    private static void goLive() {
        // done turns true only for code 0, so a failing answer leaves waitFor polling instead of
        // going on with no room.
        boolean[] done = new boolean[1];
        MainHttpUtil.publishURL(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String info) {
                done[0] = code == 0;
            }
        }, "LiveTest");
        TestBackend.waitFor(() -> done[0]);
    }

    /** What a pull on the SwipeRefreshLayout ends in: its OnRefreshListener is told. */
    private static void pullToRefresh(SwipeRefreshLayout layout) {
        try {
            // mListener is private in SwipeRefreshLayout and is read by reflection. The layout is
            // set refreshing first, the state a real pull leaves it in before the listener runs.
            Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
            field.setAccessible(true);
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) field.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            // A reflection failure is rethrown as AssertionError, so the test fails instead of the
            // helper declaring checked exceptions.
            throw new AssertionError(e);
        }
    }

    /** The grid row whose name is the given user's, once the list shows it. */
    private static View awaitRoom(View lives, String name) {
        RecyclerView grid = lives.findViewById(R.id.recyclerview);
        View[] row = new View[1];
        TestBackend.waitFor(() -> {
            // Only children currently laid out are scanned, and each must have a user_name view;
            // the row is taken by exact name match.
            for (int i = 0; i < grid.getChildCount(); i++) {
                TextView text = grid.getChildAt(i).findViewById(R.id.user_name);
                if (name.equals(text.getText().toString())) {
                    row[0] = grid.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return row[0];
    }

    private static String currentUrl(AliListPlayer player) throws Exception {
        // The player keeps a list of sources and an index into it; the URL is read from the source
        // at that index.
        int current = (int) field(player, "current");
        return (String) field(((List<?>) field(player, "sources")).get(current), "url");
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so a field declared in a
        // superclass throws NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
