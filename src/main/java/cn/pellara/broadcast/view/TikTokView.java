/*
 * Custom FrameLayout whose only work is inflating layout_tiktok_controller into itself; all three
 * constructors funnel into the three-argument one.
 */
package cn.pellara.broadcast.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.pellara.broadcast.R;

/**
 * Page overlay of the vertical video pager: holds the thumbnail (iv_thumb), the play button
 * (play_btn) and the title (tv_title) of layout_tiktok_controller.
 */
public class TikTokView extends FrameLayout {

    public TikTokView(@NonNull Context context) {
        this(context, null);
    }

    public TikTokView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TikTokView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the layout's views become children of this FrameLayout and no
        // separate root is returned.
        LayoutInflater.from(context).inflate(R.layout.layout_tiktok_controller, this, true);
    }
}
