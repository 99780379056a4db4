/*
 * On each frame, draws a faint full circle as a track and a 90-degree arc whose start angle comes
 * from the uptime clock, so the spin speed follows time rather than frame rate. onDraw requests
 * the next frame while the view is shown, which keeps the loop running. onVisibilityChanged
 * restarts the loop when the view becomes visible again.
 */
package com.talrolix.commonlib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 加载中的转圈动画
 * A spinning arc drawn in the middle of the view. It animates only while shown and attached, so a
 * hidden (GONE/INVISIBLE) LoadingView costs nothing.
 */
public class LoadingView extends View {

    /**
     * One full turn takes this many milliseconds.
     */
    private static final long TURN_DURATION = 1000;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private final float mDefaultSize;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // 40 dp is the size asked for when the parent allows it, and also the largest diameter
        // drawn.
        mDefaultSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(3 * density);
        mTrackPaint.setColor(Color.parseColor("#33FFFFFF"));
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(3 * density);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcPaint.setColor(Color.parseColor("#FE2E4E"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize takes 40 dp unless the measure spec is exact or its at-most bound is
        // smaller.
        setMeasuredDimension(resolveSize((int) mDefaultSize, widthMeasureSpec),
                resolveSize((int) mDefaultSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = mArcPaint.getStrokeWidth();
        // Subtracting the stroke keeps the half-stroke that lies outside the oval inside the view.
        // In a 200 px view at density 3 this gives 120 − 9 = 111 px.
        float size = Math.min(Math.min(getWidth(), getHeight()), mDefaultSize) - stroke;
        if (size <= 0) return;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        mOval.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
        canvas.drawOval(mOval, mTrackPaint);
        // At uptime 12345 ms the remainder 345 gives a start of 345 * 360 / 1000 = 124.2 degrees.
        float start = (SystemClock.uptimeMillis() % TURN_DURATION) * 360f / TURN_DURATION;
        canvas.drawArc(mOval, start, 90, false, mArcPaint);
        // isShown is false when the view or an ancestor is not visible or the view is not
        // attached. In that case no further frame is requested, and the loop stops until a redraw.
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            invalidate();
        }
    }
}
