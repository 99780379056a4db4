package com.talrolix.commonlib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.talrolix.commonlib.util.L;
import com.tencent.bugly.Bugly;

import java.util.concurrent.CopyOnWriteArrayList;

public class MyApp extends Application {

    public static MyApp instance;

    /**
     * Copy-on-write lets finishAll iterate while each finish() removes its activity from this
     * list.
     */
    public static CopyOnWriteArrayList<Activity> activities = new CopyOnWriteArrayList<>();

    @Override
    protected void attachBaseContext(Context base) {
        // Installed in the earliest application hook, once the base context that it reads is
        // attached, so classes in secondary dex files can load before onCreate.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        L.setDeBug(true);
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", L.isDeBug());
    }

    public static void finishAll() {
        // Each activity also removes itself in finish(); the clear covers any that do not.
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }


}
