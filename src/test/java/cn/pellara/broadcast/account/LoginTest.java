/*
 * Drives LoginActivity under Robolectric against the backend that TestBackend starts. It covers
 * SMS-code login, password login, the input checks that stop a login, the privacy link, and the
 * interest picker that follows a new user's first login. Login state lives in the CommonAppConfig
 * singleton and in the "SharedPreferences" file, so assertions read both after each flow. The
 * helpers lay the RecyclerView out by hand so its rows can be tapped, then read the adapter's
 * selection back as a string of ones and zeros.
 */
package cn.pellara.broadcast.account;

import static cn.pellara.broadcast.TestBackend.lastToast;
import static cn.pellara.broadcast.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.pellara.broadcast.MainActivity;
import cn.pellara.broadcast.R;
import cn.pellara.broadcast.TestBackend;
import cn.pellara.broadcast.adapter.ChoiceInterestAdapter;
import cn.pellara.broadcast.bean.InterestListBean;
import cn.pellara.broadcast.ui.WebViewActivity;
import cn.pellara.broadcast.ui.account.LoginActivity;
import cn.pellara.broadcast.ui.main.mine.ChoiceInterestActivity;
import cn.pellara.broadcast.ui.main.mine.UserInfoActivity;

import com.talrolix.commonlib.CommonAppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Login by SMS code and by password on LoginActivity, and picking interests after a new user's login. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void smsLoginStoresUserAndSendsNewUserToInterestsThenKnownUserToMain() {
        String mobile = "13900008001";
        LoginActivity login = TestBackend.loginThroughScreen(mobile);
        TextView getCode = login.findViewById(R.id.tv_getCode);
        // When loginThroughScreen returns, the code button already shows a countdown of 59s and is
        // disabled. Idling the main looper for one second of looper time takes it to 58s, so the
        // countdown runs on the looper clock and not on wall time.
        assertEquals("59s", getCode.getText().toString());
        assertFalse(getCode.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("58s", getCode.getText().toString());

        assertEquals(mobile, CommonAppConfig.getInstance().getMobile());
        // The login is checked again after TestBackend.restartConfig, together with the USER_INFO
        // preference that must contain the mobile.
        TestBackend.restartConfig();
        assertTrue(CommonAppConfig.getInstance().isLogin());
        assertTrue(prefs("USER_INFO").contains(mobile));
        // A mobile logging in for the first time is sent to ChoiceInterestActivity with isLogin
        // true, and the login screen finishes.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ChoiceInterestActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isLogin", false));
        assertTrue(login.isFinishing());

        // Logging out and clearing the toasts lets the same mobile log in again as a known user.
        // This time the next screen is MainActivity, so the interest picker follows only the first
        // login.
        CommonAppConfig.getInstance().logout();
        ShadowToast.reset();
        login = TestBackend.loginThroughScreen(mobile);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passwordLoginOpensMain() {
        TestBackend.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The switcher puts the screen in password mode: the code button is hidden, and edit_code
        // takes the password.
        login.findViewById(R.id.tv_switcher).performClick();
        assertEquals(View.GONE, login.findViewById(R.id.tv_getCode).getVisibility());
        ((EditText) login.findViewById(R.id.edit_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edit_code)).setText("123456");
        ((CheckBox) login.findViewById(R.id.tv_tips)).setChecked(true);
        // The tips checkbox is ticked before the click; unticked, the click would stop at the
        // privacy toast, as the next test shows.
        login.findViewById(R.id.tv_login).performClick();
        // The login answer comes back asynchronously, so waitFor polls CommonAppConfig until it
        // reports a login. The uid must then be the one the backend holds for this mobile.
        waitFor(() -> CommonAppConfig.getInstance().isLogin());
        assertEquals("u_seed_lin0000000000000000000000", CommonAppConfig.getInstance().getUid());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginScreenStopsAtWrongPhoneNoCodeAndNoPrivacyTick() {
        TestBackend.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.edit_phone);
        TextView getCode = login.findViewById(R.id.tv_getCode);
        // The phone checks run in order. An empty field gives the first toast, and a number one
        // digit short (ten digits) gives the second. The button keeps its initial label both
        // times, so no countdown was started.
        getCode.performClick();
        assertEquals("请输入手机号", lastToast());
        phone.setText("1390000800");
        getCode.performClick();
        assertEquals("请输入正确的手机号", lastToast());
        assertEquals("获取验证码", getCode.getText().toString());

        phone.setText("13900008002");
        View loginButton = login.findViewById(R.id.tv_login);
        // The login button is enabled only when both phone and code are filled. With only the
        // phone it is off; after the code "123456" it is on.
        assertFalse(loginButton.isEnabled());
        ((EditText) login.findViewById(R.id.edit_code)).setText("123456");
        assertTrue(loginButton.isEnabled());
        // The privacy box was never ticked, so the click ends in a toast: no login, and the screen
        // stays open.
        loginButton.performClick();
        assertEquals("请阅读并勾选隐私协议", lastToast());
        assertFalse(CommonAppConfig.getInstance().isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void privacyLinkOpensWebView() {
        TestBackend.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView tips = login.findViewById(R.id.tv_tips);
        Spanned text = (Spanned) tips.getText();
        // The clickable span covering the four characters of the agreement name is found by its
        // text offset and invoked directly with onClick, instead of tapping the text.
        int at = text.toString().indexOf("隐私协议");
        text.getSpans(at, at + 4, ClickableSpan.class)[0].onClick(tips);
        Intent web = shadowOf(login).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://app.example/static/privacyAgreement.html", web.getStringExtra("url"));
        // Building WebViewActivity with the captured intent checks that the screen can start from
        // that extra.
        Robolectric.buildActivity(WebViewActivity.class, web).setup();
    }

    @Test
    public void newUserPicksAtMostFiveInterestsThenReachesMain() {
        // A fresh mobile reaches the interest screen; the intent LoginActivity started is used to
        // build a real ChoiceInterestActivity.
        LoginActivity login = TestBackend.loginThroughScreen("13900008003");
        ChoiceInterestActivity choice = Robolectric.buildActivity(ChoiceInterestActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        RecyclerView list = loaded(choice);
        // Complete stays disabled while nothing is picked.
        assertFalse(choice.findViewById(R.id.tv_complete).isEnabled());
        // The test taps the six rows in order. It lays the grid out again before each tap, because
        // a selection change rebinds rows and findViewHolderForAdapterPosition returns only
        // laid-out holders. The result "111110" shows the first five taps kept and the sixth
        // refused, a cap of five interests.
        for (int i = 0; i < 6; i++) {
            layout(list);
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        assertEquals("111110", ticks(list));
        choice.findViewById(R.id.tv_complete).performClick();
        // Saving is confirmed by a toast that arrives asynchronously; only then does the screen
        // finish and open MainActivity.
        waitFor(() -> "保存成功".equals(lastToast()));
        assertTrue(choice.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(choice).getNextStartedActivity().getComponent().getClassName());

        // Opening the picker again from the profile page (isLogin false) must show the same five
        // ticks, so the choice was saved and loaded back.
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // The status layout shows the profile's rows once findUserInfo answered.
        TestBackend.waitFor(() -> info.findViewById(R.id.tv_interest) != null);
        info.findViewById(R.id.tv_interest).performClick();
        Intent again = shadowOf(info).getNextStartedActivity();
        assertFalse(again.getBooleanExtra("isLogin", true));
        assertEquals("111110", ticks(loaded(Robolectric.buildActivity(ChoiceInterestActivity.class, again).setup().get())));
    }

    /**
     * Polls until the list view exists and its adapter holds all six hobbies, then returns the
     * list; a count other than six keeps waitFor polling.
     */
    private static RecyclerView loaded(ChoiceInterestActivity choice) {
        // The status layout holds the list out of the screen until the hobbies arrive.
        waitFor(() -> choice.findViewById(R.id.mRecyclerView) != null
                && ((RecyclerView) choice.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount() == 6);
        return choice.findViewById(R.id.mRecyclerView);
    }

    /** Lays the grid out as the next frame would, so the rows bound after a change can be tapped. */
    private static void layout(RecyclerView list) {
        // Fixed exact bounds give the grid a real size, so measure and layout create and bind the
        // rows' views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /**
     * One character per adapter item in data order, '1' for selected: for example, five of six
     * selected gives "111110".
     */
    private static String ticks(RecyclerView list) {
        StringBuilder ticks = new StringBuilder();
        for (InterestListBean bean : ((ChoiceInterestAdapter) list.getAdapter()).getData()) {
            ticks.append(bean.isSelect() ? '1' : '0');
        }
        return ticks.toString();
    }

    /**
     * Reads a string from the app's "SharedPreferences" file in private mode (0). An absent key
     * yields "", so contains() on a missing entry is simply false.
     */
    static String prefs(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("SharedPreferences", 0).getString(key, "");
    }
}
