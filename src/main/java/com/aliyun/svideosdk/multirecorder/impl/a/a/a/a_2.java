/*
 * Renders a view into a new view-sized ARGB_8888 bitmap by drawing it onto a Canvas shifted back
 * by its scroll offset, then hands that bitmap to the callback synchronously.
 */
package com.aliyun.svideosdk.multirecorder.impl.a.a.a;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class a_2 implements c<Bitmap> {


    @Override
    public String a() {
        return "DrawCanvas";
    }

    @Override
    public void a(View view, c.a_2<Bitmap> callback) {
        Bitmap bt = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bt);
        view.computeScroll();
        canvas.translate(-view.getScrollX(), -view.getScrollY());
        view.draw(canvas);
        callback.a(bt);
    }
}
