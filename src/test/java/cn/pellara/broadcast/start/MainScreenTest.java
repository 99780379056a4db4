/*
 * Drives MainActivity, WebViewActivity and WXEntryActivity under Robolectric against TestBackend,
 * which setUp restarts before every test. Each test builds an activity, clicks its views, then
 * either idles the main looper or polls with TestBackend.waitFor until asynchronous work has
 * landed. Results are read from fragment-manager tags, started-activity intents, toasts, logs and
 * EventBus events. tab() and shown() are the shared steps for the tab bar: click a child of
 * tab_group, flush the looper so the fragment change commits, then check which tagged page is
 * added and visible.
 */
package cn.pellara.broadcast.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import cn.pellara.broadcast.MainActivity;
import cn.pellara.broadcast.R;
import cn.pellara.broadcast.TestBackend;
import cn.pellara.broadcast.event.PauseLiveEvent;
import cn.pellara.broadcast.event.PauseVideoEvent;
import cn.pellara.broadcast.ui.WebViewActivity;
import cn.pellara.broadcast.ui.account.LoginActivity;
import cn.pellara.broadcast.ui.main.mine.SettActivity;
import cn.pellara.broadcast.ui.video.VideoDetailActivity;
import cn.pellara.broadcast.view.dialog.SharePreviewDialog;
import cn.pellara.broadcast.wxapi.WXEntryActivity;

import com.talrolix.commonlib.util.SpUtil;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** MainActivity's tabs, back and clipboard share; WebViewActivity; WeChat's entry screen. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Seeded video id that the clipboard text carries; the preview opened from it must start
     * VideoDetailActivity with this id and its owner's id.
     */
    private static final String ZHOU_VIDEO = "v_seed_zhou_10000000000000000000";

    @Before
    public void setUp() {
        // Gives every test the backend's seeded starting state, so data written by one test does
        // not leak into another.
        TestBackend.start();
    }

    @Test
    public void tabsSwitchPagesPostPauseEventsAndIconsAreStored() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the icon configuration fetched at start has been stored in SpUtil; the test
        // treats "sameCity":true in the stored JSON as proof that the fetch arrived.
        TestBackend.waitFor(() -> SpUtil.getInstance().getStringValue("show_icon_info").contains("\"sameCity\":true"));
        Events events = new Events();
        // Registered only after setup, so events posted while the activity is created are not
        // recorded. The finally block unregisters it, so a failed assertion does not leave a
        // subscriber on the shared default bus.
        EventBus.getDefault().register(events);
        try {
            tab(main, 1);
            assertTrue(shown(main, "LivesFragment"));
            assertFalse(shown(main, "HomeFragment"));
            tab(main, 0);
            assertTrue(shown(main, "HomeFragment"));
            assertFalse(shown(main, "LivesFragment"));
        } finally {
            EventBus.getDefault().unregister(events);
        }
        // Order is checked, not just membership: going to tab 1 posts a video pause (false, type
        // 2) then live play; going back to tab 0 posts video play then live pause.
        assertEquals(Arrays.asList("video false 2", "live true", "video true 2", "live false"), events.got);
    }

    @Test
    public void messageAndMineTabsNeedLogin() {
        MainActivity guest = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = guest.findViewById(R.id.tab_group);
        // Tabs 3 and 4 must send a guest to LoginActivity while Home stays shown and selected, and
        // the tapped tab must not become selected.
        for (int index : new int[]{3, 4}) {
            tab(guest, index);
            // getNextStartedActivity consumes the queued intent, so each iteration sees only the
            // start caused by its own tap.
            assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
            assertTrue(shown(guest, "HomeFragment"));
            assertTrue(tabs.getChildAt(0).isSelected());
            assertFalse(tabs.getChildAt(index).isSelected());
        }

        TestBackend.loginThroughScreen("13900007001");
        // A new MainActivity is built after login; the guest instance is not reused for the
        // logged-in checks.
        MainActivity user = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(user, 4);
        assertTrue(shown(user, "MineFragment"));
        tab(user, 3);
        assertTrue(shown(user, "MessageFragment"));
        assertFalse(shown(user, "MineFragment"));
    }

    @Test
    public void twoBackPressesWithinTheIntervalCloseTheApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first press only shows the toast and opens the interval; the second press comes
        // straight after, inside it, and finishes the activity.
        main.onBackPressed();
        assertEquals("再按一次退出应用", TestBackend.lastToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void sharedTextOnTheClipboardOpensItsVideoOnce() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // As ShareBottomSheet writes it, for a description over two lines.
        clipboard.setPrimaryClip(ClipData.newPlainText("拓金直播", "{{w7 分享\n第二行}}##{{" + ZHOU_VIDEO + "}}##拓今直播"));
        // The clip is set before the activity exists, so it is already on the clipboard when the
        // activity first reads it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The clipboard check runs on gaining window focus; without this call no preview is shown.
        controller.windowFocusChanged(true);
        // The preview appears only after an asynchronous lookup, as a fragment tagged "share", so
        // the test polls for it.
        TestBackend.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("share") != null);

        SharePreviewDialog preview = (SharePreviewDialog) main.getSupportFragmentManager().findFragmentByTag("share");
        preview.getBinding().goDetail.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(ZHOU_VIDEO, detail.getStringExtra("videoId"));
        // The owner's id is not in the clipboard text, so it must come from the backend's record
        // of the video.
        assertEquals("u_seed_zhou000000000000000000000", detail.getStringExtra("userId"));

        // Losing and regaining focus with the same clip still on the clipboard must not show the
        // preview a second time.
        controller.windowFocusChanged(false).windowFocusChanged(true);
        // Waits a full second of real time, so a second lookup's reply would have arrived before
        // the test asserts that no preview exists.
        long replied = System.currentTimeMillis() + 1000;
        TestBackend.waitFor(() -> System.currentTimeMillis() > replied);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("share"));
    }

    @Test
    public void webViewLoadsTheLinkItIsGivenWithProgress() {
        TestBackend.loginThroughScreen("13900007002");
        SettActivity settings = Robolectric.buildActivity(SettActivity.class).setup().get();
        // Drains the intents queued by the login flow, so the next intent read is the one the
        // privacy link starts.
        while (shadowOf(settings).getNextStartedActivity() != null) {
            // the screens that login opened
        }
        settings.findViewById(R.id.privacy_agreement).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        // Depth-first search of the decor view for the first WebView; the helper is shared from
        // StartTest.
        WebView web = StartTest.find(page.getWindow().getDecorView(), WebView.class);
        assertEquals("https://shop.app.example/static/privacyAgreement.html", shadowOf(web).getLastLoadedUrl());
        ProgressBar progress = page.findViewById(R.id.progressbar);
        // Calls the chrome client as a page load would. Below 100 the bar shows the value and
        // stays visible; at 100 it is hidden.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, progress.getProgress());
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void weChatEntryHandsTheIntentToTheApiAndFinishes() {
        Application app = RuntimeEnvironment.getApplication();
        // WeChat answers a share with the SDK's own channel, as it does on a device.
        Bundle bundle = new Bundle();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.transaction = "text1";
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // MMessageActV2.send starts an activity in the target package. Robolectric records that
        // start instead of running it, and the recorded intent then launches WXEntryActivity.
        assertTrue(MMessageActV2.send(app, args));
        Intent intent = shadowOf(app).getNextStartedActivity();

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        // The WeChat SDK's log line is the only evidence checked that the entry screen passed its
        // intent to the API.
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(log -> log.msg.contains("handleIntent, cmd = 2")));
        // After handing over the intent, the entry screen finishes without any user action.
        assertTrue(entry.isFinishing());
    }

    private static void tab(MainActivity main, int index) {
        ((ViewGroup) main.findViewById(R.id.tab_group)).getChildAt(index).performClick();
        // Idling runs the posted fragment transactions and events, so the caller can assert on
        // them right after the click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shown(Activity activity, String tag) {
        // The cast means shown() only works on a MainActivity. A page counts as shown only if its
        // tagged fragment exists, is added and is not hidden.
        Fragment page = ((MainActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
        return page != null && page.isAdded() && !page.isHidden();
    }

    /** Collects the pause events that MainActivity posts. */
    public static class Events {
        /**
         * Filled in the order events arrive and compared as a whole list, so any extra, missing or
         * reordered event fails the test.
         */
        final List<String> got = new ArrayList<>();

        @Subscribe
        public void onVideo(PauseVideoEvent event) {
            // Encodes the play flag and type, for example a pause of type 2 becomes "video false
            // 2".
            got.add("video " + event.isPlay() + " " + event.getType());
        }

        @Subscribe
        public void onLive(PauseLiveEvent event) {
            got.add("live " + event.isPlay());
        }
    }
}
