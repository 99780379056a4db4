/*
 * Shows a caller-supplied title and content view inside an inflated bottom-sheet frame. Callers
 * call setTitle and setContentView before show, because onCreateView reads both fields when it
 * builds the layout. When the fragment is destroyed, it cancels HTTP requests made under the
 * class's simple-name tag.
 */
package cn.pellara.broadcast.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import cn.pellara.broadcast.R;
import cn.pellara.broadcast.databinding.DialogBottomSheetBinding;

import com.talrolix.commonlib.http.HttpClient;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BottomSheet extends BottomSheetDialogFragment {
    private DialogBottomSheetBinding binding;
    private View contentView;
    private String title;
    /**
     * The tag is the runtime class's simple name, so a subclass cancels requests under its own
     * name.
     */
    String mTag = getClass().getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame is drawn; the custom theme supplies the sheet's look.
        setStyle(STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogBottomSheetBinding.inflate(getLayoutInflater());
        binding.title.setText(title);
        // The view given to setContentView becomes a child of this layout, so it must not already
        // have a parent.
        binding.content.addView(contentView);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HttpClient.getInstance().cancel(mTag);
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    /**
     * The context is cast to AppCompatActivity, so any other context type throws
     * ClassCastException.
     */
    public void show(Context context) {
        show(((AppCompatActivity) context).getSupportFragmentManager(), "bottom_sheet");
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
