/*
 * Covers process start and StartActivity: SDK setup in the application, the privacy dialog on a
 * first launch, and the splash, with an optional stored advertisement, on later launches. launch()
 * builds StartActivity and idles the looper so posted work such as showing the dialog or the
 * splash has run. agreeOnFirstLaunch() passes the dialog once, which sets the flag that makes the
 * next launch show the splash instead. Outcomes are read from ShadowDialog, started intents,
 * SpUtil flags, SharedPreferences and logs. find() is a generic depth-first view search that
 * MainScreenTest reuses.
 */
package cn.pellara.broadcast.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pellara.broadcast.MainActivity;
import cn.pellara.broadcast.MainApp;
import cn.pellara.broadcast.R;
import cn.pellara.broadcast.StartActivity;
import cn.pellara.broadcast.TestBackend;
import cn.pellara.broadcast.ui.WebViewActivity;
import cn.pellara.broadcast.widget.SplashView;

import com.qiniu.pili.droid.streaming.demo.StreamingApplication;
import com.talrolix.commonlib.MyApp;
import com.talrolix.commonlib.util.SpUtil;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** Process start, the first launch's privacy dialog and the splash of later launches. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The URL the dialog's WebView must load; MainScreenTest expects the same page from the
     * settings link.
     */
    private static final String PRIVACY = "https://shop.app.example/static/privacyAgreement.html";

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @Test
    public void processStartInitialisesEverySdk() {
        // Robolectric creates the manifest's application before the test runs, so its onCreate has
        // already set up every SDK checked below.
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MainApp);
        assertSame(app, MyApp.instance);
        // Bugly and WeChat registration are checked only through their log output, not through any
        // API state.
        assertFalse(ShadowLog.getLogsForTag("Bugly").isEmpty());
        assertNotNull(StreamingApplication.s());
        assertSame(app, TUIKit.getAppContext());
        TUIKitConfigs configs = TUIKit.getConfigs();
        assertNotNull(configs.getSdkConfig());
        assertNotNull(configs.getCustomFaceConfig());
        assertNotNull(configs.getGeneralConfig());
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(log -> log.msg.contains("register")));
    }

    @Test
    public void agreeWithoutTheBoxOnlyToasts() {
        StartActivity start = launch().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // R.id.right is the agree button; with the box left unticked, pressing it must only show a
        // toast.
        dialog.findViewById(R.id.right).performClick();

        assertEquals("请先阅读隐私协议并勾选我已阅读隐私协议", TestBackend.lastToast());
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(start).getNextStartedActivity());
        // The flag stays false, so the next launch still shows the dialog.
        assertFalse(SpUtil.getInstance().getBooleanValue("confirm_contract_main_activity"));
    }

    @Test
    public void firstLaunchShowsPrivacyAndAgreeOpensMain() {
        StartActivity start = launch().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        WebView web = find(dialog.getWindow().getDecorView(), WebView.class);
        assertEquals(PRIVACY, shadowOf(web).getLastLoadedUrl());
        // Ticking the box comes first, so the agree press below is accepted.
        find(dialog.getWindow().getDecorView(), CheckBox.class).setChecked(true);
        dialog.findViewById(R.id.right).performClick();

        assertFalse(dialog.isShowing());
        // This stored flag is what lets later launches skip the dialog, which agreeOnFirstLaunch
        // relies on.
        assertTrue(SpUtil.getInstance().getBooleanValue("confirm_contract_main_activity"));
        assertStarted(start, MainActivity.class);
        assertTrue(start.isFinishing());
    }

    @Test
    public void exitClosesEverythingAndTheDialogReturns() {
        StartActivity start = launch().get();
        // R.id.left is the exit button: it finishes StartActivity and empties MyApp.activities.
        ShadowDialog.getLatestDialog().findViewById(R.id.left).performClick();
        assertTrue(start.isFinishing());
        assertTrue(MyApp.activities.isEmpty());

        Dialog previous = ShadowDialog.getLatestDialog();
        // The flag was never set, so a new launch must build and show a fresh dialog rather than
        // reuse the closed one.
        launch();
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(previous, again);
        assertTrue(again.isShowing());
    }

    @Test
    public void laterLaunchShowsSplashForItsSecondsThenMain() {
        // Passes the first launch, so the launch below goes to the splash.
        agreeOnFirstLaunch();
        StartActivity start = launch().get();
        SplashView splash = find(start.getWindow().getDecorView(), SplashView.class);
        ImageView image = find(splash, ImageView.class);
        assertEquals(R.mipmap.icon_start, shadowOf(image.getDrawable()).getCreatedFromResId());
        // The countdown label starts at 5.
        assertEquals("跳过 5", find(splash, TextView.class).getText().toString());

        // 4.9 s of looper time is still short of the 5 s countdown, so nothing may have started
        // yet; another 0.2 s reaches 5.1 s, and MainActivity starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(start).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertStarted(start, MainActivity.class);
        assertTrue(start.isFinishing());
        // When it ends, the splash removes itself from its parent.
        assertNull(splash.getParent());
    }

    @Test
    public void storedAdShowsNextLaunchAndItsLinkOpensWebThenHome() {
        agreeOnFirstLaunch();
        // The second launch fetches the advertisement and stores it under splash_data. The ad is
        // shown only on the launch after that, once it is stored.
        launch();
        TestBackend.waitFor(() -> RuntimeEnvironment.getApplication()
                .getSharedPreferences("splash_view", Context.MODE_PRIVATE)
                .getString("splash_data", "").contains("activity.html"));

        ActivityController<StartActivity> controller = launch();
        StartActivity start = controller.get();
        SplashView splash = find(start.getWindow().getDecorView(), SplashView.class);
        // Tapping the ad image opens WebViewActivity with the ad's url extra and removes the
        // splash. StartActivity is not finished yet.
        find(splash, ImageView.class).performClick();
        Intent web = assertStarted(start, WebViewActivity.class);
        assertEquals("https://shop.app.example/static/activity.html", web.getStringExtra("url"));
        assertNull(splash.getParent());
        assertFalse(start.isFinishing());

        // Coming back to StartActivity (pause, then resume) is what moves it on to MainActivity
        // and finishes it.
        controller.pause().resume();
        assertStarted(start, MainActivity.class);
        assertTrue(start.isFinishing());
    }

    private static ActivityController<StartActivity> launch() {
        // setup() runs create, start and resume; the idle after it runs work they posted.
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** The first launch as the user passes it: tick the box, 同意. */
    private static void agreeOnFirstLaunch() {
        StartActivity start = launch().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), CheckBox.class).setChecked(true);
        dialog.findViewById(R.id.right).performClick();
        assertStarted(start, MainActivity.class);
    }

    private static Intent assertStarted(android.app.Activity from, Class<?> screen) {
        // Consumes the next started intent; fails if there is none or it is for another class.
        // Returns it so callers can check its extras.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Pre-order depth-first search: returns root itself if it matches, otherwise the first match
     * among its descendants in child order, or null. Package-private so MainScreenTest can use it.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
