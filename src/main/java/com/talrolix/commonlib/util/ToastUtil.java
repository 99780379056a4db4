/*
 * show filters out empty text and picks the thread, and showNow builds and displays the toast. A
 * call made off the main thread is queued on sHandler, which is bound to the main looper. Toasts
 * are built from the application context in MyApp.instance, so no activity needs to be alive.
 */
package com.talrolix.commonlib.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.talrolix.commonlib.MyApp;
import com.talrolix.commonlib.databinding.ViewToastBinding;

/**
 * 吐司工具类
 * Shows a short toast in the middle of the screen with the view_toast layout. Callable from any
 * thread; the toast is always shown on the main thread. Empty messages are not shown.
 */
public class ToastUtil {

    /**
     * Created when the class loads. Looper.getMainLooper is always available, so this works
     * whichever thread loads the class.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void show(final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // On the main thread the toast is shown at once, without waiting for the message queue.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(msg);
        } else {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    showNow(msg);
                }
            });
        }
    }

    private static void showNow(String msg) {
        Toast toast;
        try {
            // Inflated with no parent, so the layout's root gets default layout params.
            ViewToastBinding binding = ViewToastBinding.inflate(LayoutInflater.from(MyApp.instance));
            binding.message.setText(msg);
            toast = new Toast(MyApp.instance);
            toast.setView(binding.getRoot());
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            // A custom view that cannot be built falls back to the system toast.
            toast = Toast.makeText(MyApp.instance, msg, Toast.LENGTH_SHORT);
        }
        toast.show();
    }
}
