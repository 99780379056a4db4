// Stand-in for the Bugly crash-report service (com.tencent.bugly:crashreport_upgrade), whose native
// part cannot load on the JVM. It reports nothing; it only notes that it was initialised.
package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

public class Bugly {

    private static volatile boolean sInitialized;

    /**
     * The context is ignored and nothing is reported, whereas Bugly starts crash reporting with
     * it.
     */
    public static void init(Context context, String appId, boolean isDebug) {
        sInitialized = true;
        Log.i("Bugly", "initialised (stand-in, no crash reporting), appId=" + appId + ", debug=" + isDebug);
    }
}
