// Stand-in for the Qiniu streaming sample's helper (com.qiniu.pili.droid.streaming.demo.utils.Util):
// only showToast.
package com.qiniu.pili.droid.streaming.demo.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class Util {
    private Util() {
    }

    /** Short toast; safe to call off the main thread. */
    public static void showToast(Context context, String msg) {
        Runnable show = () -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
