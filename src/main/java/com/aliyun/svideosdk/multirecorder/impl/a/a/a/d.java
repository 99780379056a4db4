/*
 * Captures a view's pixels with PixelCopy on Android O or later, and only while the view is
 * attached to a window. A SurfaceView is copied from its own surface. Any other view is copied as
 * the rectangle it occupies in its Activity's window. Results arrive on the main thread through
 * one shared main-looper Handler. A failed copy and an unsupported case both report null.
 */
package com.aliyun.svideosdk.multirecorder.impl.a.a.a;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.SurfaceView;
import android.view.View;

public class d implements c<Bitmap> {
    /**
     * Static, so every instance's PixelCopy listeners and fallbacks run on the main looper.
     */
    private static Handler a = new Handler(Looper.getMainLooper());
    /**
     * Turns the PixelCopy result code into either the bitmap or null, so callers see one nullable
     * result.
     */
    private void a(int copyResult, c.a_2<Bitmap> callback, Bitmap snapshot) {
        if (copyResult == PixelCopy.SUCCESS) {
            callback.a(snapshot);
        } else {
            callback.a(null);
        }
    }

    @Override
    public String a() {
        return "PixelCopy";
    }

    @Override
    public void a(View view, c.a_2<Bitmap> callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && view.isAttachedToWindow()) {
            Bitmap screenshot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            if (view instanceof SurfaceView) {
                PixelCopy.request((SurfaceView) view, null, screenshot, new PixelCopy.OnPixelCopyFinishedListener() {
                            @Override
                            public void onPixelCopyFinished(int copyResult) {
                                d.this.a(copyResult, callback, screenshot);
                            }
                        }, a);
            } else {
                // Window coordinates give the copy rectangle. For example, a 200x100 view at
                // window position (40, 300) copies Rect(40, 300, 240, 400). The view's context
                // must be an Activity for the cast below.
                int[] locationInWindow = new int[2];
                view.getLocationInWindow(locationInWindow);
                PixelCopy.request(((Activity) view.getContext()).getWindow(), new Rect(locationInWindow[0],
                                locationInWindow[1],
                                locationInWindow[0] + view.getWidth(),
                                locationInWindow[1] + view.getHeight()),
                        screenshot,
                        new PixelCopy.OnPixelCopyFinishedListener() {
                            @Override
                            public void onPixelCopyFinished(int copyResult) {
                                d.this.a(copyResult, callback, screenshot);
                            }
                        }, a);

            }
        } else {
            // Posting instead of calling directly delivers null on the main thread after this
            // method returns, matching the PixelCopy branches.
            a.post(new Runnable() {
                @Override
                public void run() {
                    callback.a(null);
                }
            });
        }
    }
}
