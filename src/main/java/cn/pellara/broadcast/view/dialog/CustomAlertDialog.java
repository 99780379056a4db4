/*
 * Builds a themed AlertDialog whose layout has an optional title, a content view, and left and
 * right buttons. Builder collects the context, texts, content view and click listener. create()
 * inflates the layout, wires the buttons to the listener and sets the layout as the dialog's view.
 * It returns the dialog without showing it.
 */
package cn.pellara.broadcast.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import cn.pellara.broadcast.R;
import cn.pellara.broadcast.databinding.DialogCustomCommonBinding;

public class CustomAlertDialog extends AlertDialog {


    /**
     * The constructor is protected, so code outside the package gets instances through
     * Builder.create().
     */
    protected CustomAlertDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static class Builder {

        private Context context;
        private OnDialogClickListener onDialogClickListener;
        private String leftText;
        private String rightText;
        private String title;
        private View contentView;

        public Builder() {
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContext(Context mContext) {
            this.context = mContext;
            return this;
        }

        public Builder setLeftText(String text) {
            this.leftText = text;
            return this;
        }

        public Builder setRightText(String text) {
            this.rightText = text;
            return this;
        }

        public Builder setContentView(View view) {
            this.contentView = view;
            return this;
        }

        public Builder setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
            this.onDialogClickListener = onDialogClickListener;
            return this;
        }

        /**
         * setContext must be called before this, because the context is used both for the dialog
         * and for inflating its layout.
         */
        public CustomAlertDialog create() {
            CustomAlertDialog dialog = new CustomAlertDialog(context);
            DialogCustomCommonBinding binding = DialogCustomCommonBinding.inflate(LayoutInflater.from(context));
            // A null or empty title hides the title view with GONE, so it takes no space; any
            // other title shows it.
            if (!TextUtils.isEmpty(title)) {
                binding.title.setVisibility(View.VISIBLE);
                binding.title.setText(title);
            } else {
                binding.title.setVisibility(View.GONE);
            }
            binding.left.setText(leftText);
            binding.right.setText(rightText);
            // The listener is looked up only when a button is clicked, so it must be set before
            // the dialog is clicked. Each callback receives the dialog, so the handler can dismiss
            // it.
            binding.left.setOnClickListener(v -> onDialogClickListener.onLeftClick(dialog));
            binding.right.setOnClickListener(v -> onDialogClickListener.onRightClick(dialog));

            // The content view becomes a child of the inflated container, so it must not already
            // have a parent.
            binding.contentView.addView(contentView);

            dialog.setView(binding.getRoot());
            return dialog;
        }

    }

    /**
     * Both callbacks are required; a caller that only cares about one button must still implement
     * the other.
     */
    public interface OnDialogClickListener {
        void onLeftClick(CustomAlertDialog dialog);

        void onRightClick(CustomAlertDialog dialog);
    }

}
