/*
 * A LinearLayout whose measured height is fixed at 70% of the screen's pixel height, computed once
 * at construction; whatever height its parent offers is replaced, while the width spec passes
 * through unchanged.
 */
package cn.pellara.broadcast.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

public class CommentVideoLayout extends LinearLayout {

    private int mHeight;

    public CommentVideoLayout(Context context) {
        this(context,null);
    }

    public CommentVideoLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CommentVideoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Example: a 2400-pixel-tall screen gives 2400 × 0.70 = 1680, and the int cast drops any
        // fraction.
        mHeight = (int) (displayMetrics.heightPixels * 0.70);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }

    public int getFixedHeight() {
        return mHeight;
    }
}
