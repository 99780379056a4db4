// Stand-in for Android-PickerView's WheelView (com.contrarywind:wheelview), which the registry does
// not serve: a vertical wheel that picks one item of a WheelAdapter.
package com.contrarywind.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Draws the current item in the middle, between two lines, with its neighbours above and below
 * fading out. Dragging moves the items; on release (or after a fling) the wheel settles on the item
 * nearest the middle, and a tap on a neighbour scrolls it to the middle. When the settled item
 * differs from the last one set or reported, OnItemSelectedListener gets its index. A cyclic wheel
 * runs past the last item back to the first; a non-cyclic one stops at both ends.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 7;
    private static final int MAX_FLING_ITEMS = 20;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mItemHeight;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;

    private WheelAdapter mAdapter;
    private OnItemSelectedListener mListener;
    private boolean mCyclic;
    private int mCurrentItem;
    private int mReportedItem;
    /**
     * How far the items are moved from their resting place, in px; positive is downwards. Kept
     * within half an item, except for the overscroll at the ends of a non-cyclic wheel.
     */
    private float mOffset;

    private VelocityTracker mVelocityTracker;
    private ValueAnimator mSettleAnimator;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mItemHeight = dp(40);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(Color.parseColor("#999999"));
        mTextPaint.setTextSize(sp(16));
        mCenterPaint.setTextAlign(Paint.Align.CENTER);
        mCenterPaint.setColor(Color.parseColor("#333333"));
        mCenterPaint.setTextSize(sp(18));
        mLinePaint.setColor(Color.parseColor("#E5E5E5"));
        mLinePaint.setStrokeWidth(Math.max(1f, dp(1) / 2f));
    }

    public void setAdapter(WheelAdapter adapter) {
        stopSettling();
        mAdapter = adapter;
        mOffset = 0;
        mCurrentItem = clamp(mCurrentItem);
        mReportedItem = mCurrentItem;
        invalidate();
    }

    public void setCurrentItem(int currentItem) {
        stopSettling();
        mOffset = 0;
        mCurrentItem = clamp(currentItem);
        mReportedItem = mCurrentItem;
        invalidate();
    }

    public int getCurrentItem() {
        return clamp(mCurrentItem);
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private int clamp(int index) {
        int count = count();
        if (count == 0) return 0;
        return Math.max(0, Math.min(index, count - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(Math.max(getSuggestedMinimumWidth(), (int) dp(80)), widthMeasureSpec);
        int height = resolveSize((int) (mItemHeight * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - mItemHeight / 2, getWidth(), centerY - mItemHeight / 2, mLinePaint);
        canvas.drawLine(0, centerY + mItemHeight / 2, getWidth(), centerY + mItemHeight / 2, mLinePaint);
        int count = count();
        if (count == 0) return;
        int half = (int) Math.ceil(getHeight() / mItemHeight / 2) + 1;
        for (int i = -half; i <= half; i++) {
            int index = mCurrentItem + i;
            if (mCyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * mItemHeight + mOffset;
            float distance = Math.abs(y - centerY) / mItemHeight;
            Paint paint = distance < 0.5f ? mCenterPaint : mTextPaint;
            float fade = 1f - distance / (VISIBLE_ITEMS / 2f + 1);
            paint.setAlpha((int) (255 * Math.max(0.15f, Math.min(1f, fade))));
            Object item = mAdapter.getItem(index);
            // Items become text through String.valueOf alone; the library's WheelView shows an
            // IPickerViewData item through its getPickerViewText instead.
            String text = item == null ? "" : String.valueOf(item);
            float baseline = y - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text, centerX, baseline, paint);
        }
    }

    /**
     * Moves the items by dy px, stepping the current item whenever another one comes nearer the
     * middle.
     */
    private void scrollByPx(float dy) {
        int count = count();
        if (count == 0) {
            mOffset = 0;
            return;
        }
        mOffset += dy;
        float half = mItemHeight / 2;
        while (mOffset > half) {
            if (!mCyclic && mCurrentItem <= 0) break;
            mCurrentItem = mCyclic ? (mCurrentItem - 1 + count) % count : mCurrentItem - 1;
            mOffset -= mItemHeight;
        }
        while (mOffset < -half) {
            if (!mCyclic && mCurrentItem >= count - 1) break;
            mCurrentItem = mCyclic ? (mCurrentItem + 1) % count : mCurrentItem + 1;
            mOffset += mItemHeight;
        }
        if (!mCyclic) {
            // The ends give way by at most one item, then the wheel springs back on release.
            mOffset = Math.max(-mItemHeight, Math.min(mItemHeight, mOffset));
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || count() == 0) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopSettling();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                mDownY = mLastY = y;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(y - mDownY) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    scrollByPx(y - mLastY);
                }
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                    float velocity = mVelocityTracker.getYVelocity();
                    float extra = Math.abs(velocity) > mMinFlingVelocity ? velocity * 0.25f : 0f;
                    extra = Math.max(-MAX_FLING_ITEMS * mItemHeight, Math.min(MAX_FLING_ITEMS * mItemHeight, extra));
                    settle(extra);
                } else {
                    // A tap on a neighbour brings it to the middle.
                    int steps = Math.round((y - getHeight() / 2f - mOffset) / mItemHeight);
                    settle(-steps * mItemHeight);
                    performClick();
                }
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                settle(0);
                recycleVelocityTracker();
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Scrolls by extra px more, rounded so that an item ends up exactly in the middle, then
     * reports the selection.
     */
    private void settle(float extra) {
        stopSettling();
        int count = count();
        if (count == 0) {
            mOffset = 0;
            invalidate();
            return;
        }
        int steps = Math.round((mOffset + extra) / mItemHeight);
        int target = mCurrentItem - steps;
        if (!mCyclic) {
            target = Math.max(0, Math.min(count - 1, target));
        }
        float distance = (mCurrentItem - target) * mItemHeight - mOffset;
        if (Math.abs(distance) < 0.5f) {
            mOffset = 0;
            invalidate();
            reportSelection();
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofFloat(0f, distance);
        long duration = (long) (Math.abs(distance) / mItemHeight * 60);
        animator.setDuration(Math.max(150, Math.min(800, duration)));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private float mApplied;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                scrollByPx(value - mApplied);
                mApplied = value;
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A settle stopped by a new touch or a new adapter leaves the state to that.
                if (animation != mSettleAnimator) return;
                mSettleAnimator = null;
                mOffset = 0;
                invalidate();
                reportSelection();
            }
        });
        mSettleAnimator = animator;
        animator.start();
    }

    private void stopSettling() {
        ValueAnimator animator = mSettleAnimator;
        mSettleAnimator = null;
        if (animator != null) {
            animator.cancel();
        }
    }

    private void reportSelection() {
        int current = getCurrentItem();
        if (current != mReportedItem) {
            mReportedItem = current;
            if (mListener != null) {
                mListener.onItemSelected(current);
            }
        }
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopSettling();
        mOffset = 0;
        super.onDetachedFromWindow();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
