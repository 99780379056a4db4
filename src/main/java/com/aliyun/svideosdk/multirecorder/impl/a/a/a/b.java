/*
 * Captures a view through its drawing cache. The cached bitmap is copied before the view's
 * original cache setting is restored, and the copy, or null when no cache was built, goes to the
 * callback synchronously.
 */
package com.aliyun.svideosdk.multirecorder.impl.a.a.a;

import android.graphics.Bitmap;
import android.view.View;

public class b implements c<Bitmap> {

    @Override
    public String a() {
        return "DrawingCache";
    }

    @Override
    public void a(View view, c.a_2<Bitmap> callback) {
        boolean oldState = view.isDrawingCacheEnabled();
        if (oldState) {
            view.destroyDrawingCache();
        } else {
            view.setDrawingCacheEnabled(true);
        }
        Bitmap srcBitmap = view.getDrawingCache(true);
        Bitmap dstBitmap = srcBitmap != null ? Bitmap.createBitmap(srcBitmap) : null;
        view.setDrawingCacheEnabled(oldState);
        callback.a(dstBitmap);
    }
}
