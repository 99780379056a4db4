/*
 * Captures a TextureView's current frame via getBitmap; the view must be a TextureView, and the
 * callback runs synchronously.
 */
package com.aliyun.svideosdk.multirecorder.impl.a.a.a;

import android.graphics.Bitmap;
import android.view.TextureView;
import android.view.View;

public class e implements c<Bitmap> {

    @Override
    public String a() {
        return "TextureView";
    }

    @Override
    public void a(View view, c.a_2<Bitmap> callback) {
        callback.a(((TextureView) view).getBitmap());
    }
}
