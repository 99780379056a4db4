/*
 * Shared test helpers. start runs one BackendServer per JVM, points CommonAppConfig.BASE_HOST at
 * it and drops the cached config. waitFor pumps Robolectric's main looper while replies arrive
 * from OkHttp threads, and lastToast, loginThroughScreen and call all wait through it. Call start
 * before the others. The login state they leave lives in CommonAppConfig and its preferences, not
 * in this class.
 */
package cn.pellara.broadcast;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.pellara.broadcast.ui.account.LoginActivity;

import com.talrolix.commonlib.CommonAppConfig;
import com.talrolix.commonlib.http.HttpCallback;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.BackendServer;

/** The backend stand-in on a loopback port for the tests, and waiting for its replies. */
public final class TestBackend {

    /**
     * Static, so one server and its recorded state serve every test class in the JVM.
     */
    private static BackendServer server;

    private TestBackend() {
    }

    /** Starts the stand-in once per test JVM and points the app at it; the app state is reset as after a restart. */
    public static synchronized BackendServer start() {
        if (server == null) {
            // Port 0 lets the system pick a free port, which baseUrl() then reports.
            server = BackendServer.start(0);
        }
        // Set on every call, so each test points at the server even if an earlier one changed the
        // host.
        CommonAppConfig.BASE_HOST = server.baseUrl();
        restartConfig();
        return server;
    }

    /** Drops the in-memory CommonAppConfig, so the next use reads SharedPreferences again. */
    public static void restartConfig() {
        try {
            // Clearing the static sInstance field makes the next getInstance() build a fresh
            // object.
            Field field = CommonAppConfig.class.getDeclaredField("sInstance");
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds; replies arrive from OkHttp's threads. */
    public static void waitFor(BooleanSupplier condition) {
        // A 15-second limit, checked between polls, so the real wait may overrun by one idle and
        // sleep.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Posted callbacks run only when the main looper is idled, so this is where network
            // replies reach the app's UI code.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep gives the network threads time to deliver between polls.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final idle after the condition holds runs any follow-up work posted by the same reply.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Text of the latest toast, shown through ToastUtil's own view or a plain one. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            // A custom toast view is read through its android.R.id.message TextView.
            return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Logs in through LoginActivity as a user does: phone number, the SMS code that the stand-in's
     * gateway sent, the privacy tick, then 登录. Returns the screen once the user is stored.
     */
    public static LoginActivity loginThroughScreen(String mobile) {
        BackendServer backend = start();
        // A user switch: the previous session and its toasts go first, as 退出登录 clears them.
        CommonAppConfig.getInstance().logout();
        // Clearing toasts keeps an earlier success toast from ending the wait below.
        ShadowToast.reset();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit_phone)).setText(mobile);
        activity.findViewById(R.id.tv_getCode).performClick();
        // Waits for the backend's send-success toast, after which lastSmsCode can return the code.
        waitFor(() -> "验证码发送成功".equals(lastToast()));
        ((EditText) activity.findViewById(R.id.edit_code)).setText(backend.lastSmsCode(mobile, "MOBILE_LOGIN"));
        ((CheckBox) activity.findViewById(R.id.tv_tips)).setChecked(true);
        activity.findViewById(R.id.tv_login).performClick();
        // Finished once CommonAppConfig reports a logged-in user, not when the screen closes.
        waitFor(() -> CommonAppConfig.getInstance().isLogin());
        return activity;
    }

    /** Runs one MainHttpUtil call as the logged-in user (a test's set-up) and returns the content of its code-0 reply. */
    public static String call(Consumer<HttpCallback> request) {
        // One-element arrays let the anonymous callback write results that the waitFor lambda can
        // read.
        String[] out = new String[1];
        boolean[] done = new boolean[1];
        request.accept(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String info) {
                out[0] = info;
                done[0] = true;
            }

            @Override
            public void onBusinessError(String code, String msg) {
                throw new AssertionError(code + " " + msg);
            }
        });
        // Pumps the looper until onSuccess runs. An error reply throws instead, and no reply at
        // all ends in the 15-second timeout.
        waitFor(() -> done[0]);
        return out[0];
    }
}
