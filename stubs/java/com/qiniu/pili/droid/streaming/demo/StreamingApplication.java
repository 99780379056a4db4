// Plain stand-in for the Qiniu streaming sample's application setup
// (com.qiniu.pili.droid.streaming.demo.StreamingApplication): no streaming SDK here, init only keeps
// the application context; s() gives the last initialised instance (or null).
package com.qiniu.pili.droid.streaming.demo;

import android.content.Context;

public class StreamingApplication {
    private static StreamingApplication instance;
    private Context context;

    public StreamingApplication() {
    }

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        instance = this;
    }

    public static StreamingApplication s() {
        return instance;
    }
}
