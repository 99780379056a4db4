/*
 * Builds its own Dialog in onCreateDialog instead of using onCreateView. The activity becomes
 * mContext and the layout is inflated with no parent. The subclass hooks are then called in a
 * fixed order: style, cancel policy, window setup. canClick keeps per-instance time state to
 * debounce clicks.
 */
package com.talrolix.commonlib.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Dialog whose content is getLayoutId(), inflated as mRootView when the dialog is created, so it
 * is ready by onActivityCreated. The dialog uses getDialogStyle(); canCancel() decides both back
 * and outside-tap dismissal; setWindowAttributes() then sizes and places the window.
 */
public abstract class AbsDialogFragment extends DialogFragment {

    protected Context mContext;
    protected View mRootView;
    /**
     * Tag of this dialog's HTTP requests: the simple class name.
     */
    protected String mTag;
    private long mLastClickTime;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        mContext = requireActivity();
        mTag = getClass().getSimpleName();
        // With a null root the layout's own root layout params are dropped, so setWindowAttributes
        // is where the real size is set.
        mRootView = LayoutInflater.from(mContext).inflate(getLayoutId(), null);
        Dialog dialog = new Dialog(mContext, getDialogStyle());
        dialog.setContentView(mRootView);
        dialog.setCancelable(canCancel());
        dialog.setCanceledOnTouchOutside(canCancel());
        // The fragment's own cancelable flag is set too, because DialogFragment pushes its flag
        // onto the dialog and would otherwise override the dialog's setting.
        setCancelable(canCancel());
        Window window = dialog.getWindow();
        // getWindow can be null, and then the window hook is skipped.
        if (window != null) {
            setWindowAttributes(window);
        }
        return dialog;
    }

    protected abstract int getLayoutId();

    protected abstract int getDialogStyle();

    protected abstract boolean canCancel();

    protected abstract void setWindowAttributes(Window window);

    /**
     * False for a second click within 500 ms of the last accepted one, so a double tap sends
     * once.
     */
    protected boolean canClick() {
        long now = System.currentTimeMillis();
        // Clicks at 1000 and 1300 ms: the second is refused and mLastClickTime stays 1000, so a
        // click at 1600 is accepted. The first click is always accepted because mLastClickTime
        // starts at 0.
        if (now - mLastClickTime < 500) {
            return false;
        }
        mLastClickTime = now;
        return true;
    }
}
