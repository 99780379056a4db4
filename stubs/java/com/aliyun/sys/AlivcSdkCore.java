// Plain stand-in for the Aliyun short-video SDK core (com.aliyun.sys.AlivcSdkCore), a native SDK:
// registration and the log level are only recorded.
package com.aliyun.sys;

import android.content.Context;

public class AlivcSdkCore {
    public enum AlivcLogLevel {
        /**
         * Only the debug level here; the SDK enum has more levels.
         */
        AlivcLogDebug
    }

    private static boolean registered;
    private static AlivcLogLevel logLevel;

    private AlivcSdkCore() {
    }

    public static void register(Context context) {
        registered = true;
    }

    public static void setLogLevel(AlivcLogLevel level) {
        logLevel = level;
    }
}
