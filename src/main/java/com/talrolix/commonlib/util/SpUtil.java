/*
 * Lazily created singleton whose getters and setters each reopen the same private preferences file
 * and read or write one key. Writes go through apply, so they reach memory at once and the disk in
 * the background. A read right after a write therefore already sees the new value.
 */
package com.talrolix.commonlib.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.talrolix.commonlib.MyApp;

/**
 * SharedPreferences工具类
 * One preferences file for the whole app, opened through MyApp.instance, so the application must
 * have been created before the first call.
 */
public class SpUtil {

    private static final String SP_NAME = "SharedPreferences";
    private static SpUtil sInstance;

    private SpUtil() {
    }

    public static SpUtil getInstance() {
        // Double-checked locking. The outer check skips the lock once the instance exists, and the
        // inner one stops two threads that both saw null from creating two instances.
        if (sInstance == null) {
            synchronized (SpUtil.class) {
                if (sInstance == null) {
                    sInstance = new SpUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * Looked up on each use (the context caches it), so it always belongs to the current
     * application instance.
     */
    private SharedPreferences sp() {
        return MyApp.instance.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public void setStringValue(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    /**
     * An absent key reads as "".
     */
    public String getStringValue(String key) {
        return sp().getString(key, "");
    }

    public String getStringValue(String key, String defaultValue) {
        // defaultValue is returned only when the key is absent.
        return sp().getString(key, defaultValue);
    }

    public void setBooleanValue(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    /**
     * An absent key reads as false.
     */
    public boolean getBooleanValue(String key) {
        return sp().getBoolean(key, false);
    }
}
