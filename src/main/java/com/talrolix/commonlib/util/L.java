/*
 * Thin wrapper around android.util.Log whose static sDeBug flag gates every call. The one-argument
 * forms log under the fixed tag "L", and each tagged form checks the flag itself.
 */
package com.talrolix.commonlib.util;

import android.util.Log;

/**
 * 日志工具类
 * Logs only while debug is on (MyApp turns it on at start-up).
 */
public class L {

    private static final String TAG = "L";
    /**
     * Static and false until setDeBug(true), so nothing is logged before that call.
     */
    private static boolean sDeBug;

    public static void setDeBug(boolean deBug) {
        sDeBug = deBug;
    }

    public static boolean isDeBug() {
        return sDeBug;
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (sDeBug) {
            // Log refuses a null message, so null is printed as the text "null".
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (sDeBug) {
            Log.i(tag, String.valueOf(msg));
        }
    }
}
