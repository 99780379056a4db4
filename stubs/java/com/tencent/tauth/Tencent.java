// Plain stand-in for the QQ open SDK entry (com.tencent.tauth.Tencent): the app only creates an
// instance (ShareUtils.kt) and shares nothing through it.
package com.tencent.tauth;

import android.content.Context;

public class Tencent {
    private final String appId;
    private final Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    /**
     * Unlike the QQ SDK's Tencent, this class has no login or shareToQQ.
     */
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context != null ? context.getApplicationContext() : null);
    }
}
