package cn.pellara.broadcast;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talrolix.commonlib.CommonAppConfig;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** The backend stand-in on a loopback port for the tests, and waiting for its replies. */
public final class TestBackend {

    private static BackendServer server;

    private TestBackend() {
    }

    /** Starts the stand-in once per test JVM and points the app at it; the app state is reset as after a restart. */
    public static synchronized BackendServer start() {
        if (server == null) {
            server = BackendServer.start(0);
        }
        CommonAppConfig.BASE_HOST = server.baseUrl();
        restartConfig();
        return server;
    }

    /** Drops the in-memory CommonAppConfig, so the next use reads SharedPreferences again. */
    public static void restartConfig() {
        try {
            Field field = CommonAppConfig.class.getDeclaredField("sInstance");
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds; replies arrive from OkHttp's threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
