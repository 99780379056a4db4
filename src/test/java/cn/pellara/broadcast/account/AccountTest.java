/*
 * Robolectric tests of the account screens, run against BackendServer through TestBackend. Each
 * test logs in its own mobile number through the login screen, then taps through settings,
 * cancellation or main screens. They check CommonAppConfig, stored preferences, the IM SDK's login
 * state, and which activity starts next. The IM tests begin with ImUtils.logout so each starts
 * with no IM session.
 */
package cn.pellara.broadcast.account;

import static cn.pellara.broadcast.TestBackend.lastToast;
import static cn.pellara.broadcast.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import cn.pellara.broadcast.MainActivity;
import cn.pellara.broadcast.R;
import cn.pellara.broadcast.TestBackend;
import cn.pellara.broadcast.http.MainHttpUtil;
import cn.pellara.broadcast.ui.account.LoginActivity;
import cn.pellara.broadcast.ui.account.UnregisterActivity;
import cn.pellara.broadcast.ui.main.mine.SettActivity;
import cn.pellara.broadcast.util.ImUtils;

import com.talrolix.commonlib.CommonAppConfig;
import com.talrolix.commonlib.MyApp;
import com.talrolix.commonlib.http.HttpCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Log out and account deletion from the settings screen, and the IM login. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void logoutClearsUserAndImClosesScreensAndMineTabAsksForLogin() {
        // Starting with no IM session means the wait below can only be met by this user's login.
        ImUtils.logout();
        TestBackend.loginThroughScreen("13900008101");
        String uid = CommonAppConfig.getInstance().getUid();
        // A screen destroyed without finish(), as on rotation, is not kept for the logout to close.
        MainActivity rotated = Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy().get();
        assertFalse(MyApp.activities.contains(rotated));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The IM login runs after MainActivity starts; waiting for it gives the logout below a
        // live session to end.
        waitFor(() -> uid.equals(V2TIMManager.getInstance().getLoginUser()));
        // Opens the fifth tab. Its tv_logout view may not exist until the tab's content is
        // created, hence the wait.
        main.findViewById(R.id.tabButton5).performClick();
        waitFor(() -> main.findViewById(R.id.tv_logout) != null);
        main.findViewById(R.id.tv_logout).performClick();
        // getNextStartedActivity returns the intent the click fired, so SettActivity is built just
        // as the app launched it.
        SettActivity sett = Robolectric.buildActivity(SettActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        sett.findViewById(R.id.linear_logout).performClick();
        // No wait follows the click, so logout must clear the login, the stored USER_INFO and the
        // IM session, and finish both screens, all synchronously.
        assertFalse(CommonAppConfig.getInstance().isLogin());
        assertEquals("", LoginTest.prefs("USER_INFO"));
        assertEquals(V2TIMManager.V2TIM_STATUS_LOGOUT, V2TIMManager.getInstance().getLoginStatus());
        assertTrue(main.isFinishing() && sett.isFinishing());
        assertStarted(LoginActivity.class, sett);

        // After the config is reloaded from preferences it must still report logged out.
        TestBackend.restartConfig();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        again.findViewById(R.id.tabButton5).performClick();
        // The same tab tapped while logged out opens LoginActivity instead.
        assertStarted(LoginActivity.class, again);
    }

    @Test
    public void unregisterWithSmsCodeDeletesAccountAndLogsOut() {
        String mobile = "13900008102";
        BackendServer backend = TestBackend.start();
        TestBackend.loginThroughScreen(mobile);
        SettActivity sett = Robolectric.buildActivity(SettActivity.class).setup().get();
        sett.findViewById(R.id.linear_unregister).performClick();
        UnregisterActivity unregister = Robolectric.buildActivity(UnregisterActivity.class,
                shadowOf(sett).getNextStartedActivity()).setup().get();
        // The cancellation screen is pre-filled with the logged-in mobile.
        assertEquals(mobile, ((TextView) unregister.findViewById(R.id.edit_phone)).getText().toString());

        String code = requestCode(unregister, backend, mobile);
        ((EditText) unregister.findViewById(R.id.edit_code)).setText(code);
        unregister.findViewById(R.id.tv_unregister).performClick();
        // Unlike logout, deletion waits for a server reply, so the test polls for the logged-out
        // state.
        waitFor(() -> !CommonAppConfig.getInstance().isLogin());
        assertEquals("", LoginTest.prefs("USER_INFO"));
        assertTrue(unregister.isFinishing());
        // After deletion the app goes to MainActivity, not LoginActivity.
        assertStarted(MainActivity.class, unregister);
        // The deleted number no longer resolves to a user, so findUser returns the backend's
        // business error code in place of an id.
        assertEquals("00100003", findUser(mobile));
    }

    @Test
    public void unregisterNeedsTheRightCode() {
        String mobile = "13900008103";
        BackendServer backend = TestBackend.start();
        TestBackend.loginThroughScreen(mobile);
        UnregisterActivity unregister = Robolectric.buildActivity(UnregisterActivity.class).setup().get();
        TextView button = unregister.findViewById(R.id.tv_unregister);
        // The button starts disabled while the code field is empty.
        assertFalse(button.isEnabled());

        // Appending a digit guarantees a mismatch with the code that was sent.
        String wrong = requestCode(unregister, backend, mobile) + "1";
        ((EditText) unregister.findViewById(R.id.edit_code)).setText(wrong);
        button.performClick();
        // The wrong-code toast is the only outcome: the user stays logged in, the screen stays
        // open, and the number still resolves to the same uid.
        waitFor(() -> "验证码错误或已过期".equals(lastToast()));
        assertTrue(CommonAppConfig.getInstance().isLogin());
        assertFalse(unregister.isFinishing());
        assertEquals(CommonAppConfig.getInstance().getUid(), findUser(mobile));
    }

    @Test
    public void imLogsInWithFetchedSignatureFromLoginAndAgainFromMainAfterRestart() {
        ImUtils.logout();
        TestBackend.loginThroughScreen("13900008104");
        String uid = CommonAppConfig.getInstance().getUid();
        waitFor(() -> uid.equals(V2TIMManager.getInstance().getLoginUser()));
        // The signature fetched at login is kept both in memory and under IM_USER_SIG in
        // preferences.
        String sig = CommonAppConfig.getInstance().getImUserSig();
        assertFalse(sig.isEmpty());
        assertEquals(sig, LoginTest.prefs("IM_USER_SIG"));

        ImUtils.logout();
        // Dropping the IM session and the cached config imitates a restart. MainActivity alone
        // must then log IM in again with the same signature.
        TestBackend.restartConfig();
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> uid.equals(V2TIMManager.getInstance().getLoginUser()));
        assertEquals(sig, CommonAppConfig.getInstance().getImUserSig());
    }

    @Test
    public void imLoginStopsWhenItsFiveAttemptsAreSpent() {
        ImUtils.logout();
        TestBackend.start();
        // Five login calls are made while no app user is logged in, and the test expects them to
        // use up every attempt.
        for (int i = 0; i < 5; i++) {
            ImUtils.login();
        }
        TestBackend.loginThroughScreen("13900008105");
        Robolectric.buildActivity(MainActivity.class).setup();
        // Pumps the looper for a fixed 1.5 s to give any retry a chance to happen; none may.
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(V2TIMManager.V2TIM_STATUS_LOGOUT, V2TIMManager.getInstance().getLoginStatus());
        assertEquals("", CommonAppConfig.getInstance().getImUserSig());

        // The test relies on ImUtils.logout restoring the attempts, since one login afterwards
        // must succeed.
        ImUtils.logout();
        ImUtils.login();
        String uid = CommonAppConfig.getInstance().getUid();
        waitFor(() -> uid.equals(V2TIMManager.getInstance().getLoginUser()));

        // Calls while logged in spend no attempt, so a dropped session is logged in again.
        for (int i = 0; i < 5; i++) {
            ImUtils.login();
        }
        // The session is dropped through the SDK directly, and one more ImUtils.login must still
        // reconnect.
        V2TIMManager.getInstance().logout(null);
        ImUtils.login();
        waitFor(() -> uid.equals(V2TIMManager.getInstance().getLoginUser()));
    }

    /** Taps 获取验证码 and returns the code the stand-in's SMS gateway sent for the cancellation. */
    private static String requestCode(UnregisterActivity unregister, BackendServer backend, String mobile) {
        // Resetting first keeps an older success toast from ending the wait early.
        ShadowToast.reset();
        unregister.findViewById(R.id.tv_getCode).performClick();
        waitFor(() -> "验证码发送成功".equals(lastToast()));
        // The code is read from BackendServer's record of sent messages, keyed by mobile and
        // purpose.
        return backend.lastSmsCode(mobile, "ACCOUNT_CANCEL_MESSAGE");
    }

    /** The stand-in's answer to findUserInfo: the user id, or the error code. */
    private static String findUser(String mobile) {
        String[] reply = new String[1];
        MainHttpUtil.findUserInfo(mobile, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String info) {
                // The reply content is parsed with fastjson and only its id field is kept.
                reply[0] = com.alibaba.fastjson.JSON.parseObject(info).getString("id");
            }

            @Override
            public void onBusinessError(String code, String msg) {
                // On a business error the code string becomes the result, so callers compare ids
                // and error codes the same way.
                reply[0] = code;
            }
        }, "AccountTest");
        // reply[0] becomes non-null on either outcome, so this returns after success or a business
        // error.
        waitFor(() -> reply[0] != null);
        return reply[0];
    }

    private static void assertStarted(Class<? extends Activity> expected, Activity from) {
        // getNextStartedActivity removes the intent it returns, so each call consumes one entry
        // from that activity's queue.
        assertEquals(expected.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }
}
