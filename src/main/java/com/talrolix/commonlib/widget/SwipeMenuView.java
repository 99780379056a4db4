/*
 * Lays out a full-width content child with menu buttons just past its right edge, and reveals the
 * buttons by scrolling the whole row with scrollTo, so the children never move in layout.
 * onMeasure and onLayout fix the geometry, and menuWidth gives the scroll range. The two touch
 * handlers share mDownX, mDownY, mLastX and mDragging to tell a tap from a horizontal swipe. A
 * drag that starts over a child is claimed in onInterceptTouchEvent, and one on the row itself in
 * onTouchEvent. Both end in smoothScrollTo, whose single mAnimator is cancelled by any new touch
 * or by detaching.
 */
package com.talrolix.commonlib.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 侧滑菜单
 * A list row whose first child is the content (as wide as the row) and whose other children are
 * menu buttons laid out in a row beyond its right edge. Swiping left slides the menu in; on
 * release it opens fully if more than half of it shows, else closes. A tap on the content while
 * the menu is open only closes it. The row closes itself when it leaves the window, so a recycled
 * row starts closed.
 */
public class SwipeMenuView extends ViewGroup {

    /**
     * Distance in pixels, scaled for screen density, that a finger must move horizontally before a
     * swipe starts.
     */
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    /**
     * Set once the current gesture is judged a horizontal swipe. It is cleared on each intercepted
     * ACTION_DOWN and on release in onTouchEvent.
     */
    private boolean mDragging;
    /**
     * The running settle animation, or null. At most one exists, because smoothScrollTo and each
     * new touch cancel the previous one.
     */
    private ValueAnimator mAnimator;

    public SwipeMenuView(Context context) {
        this(context, null);
    }

    public SwipeMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        if (count == 0) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                    getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
            return;
        }
        View content = getChildAt(0);
        // The content is measured against the row's own spec, so with MATCH_PARENT it fills the
        // row and the menu sits wholly off screen at scroll 0.
        measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
        MarginLayoutParams clp = (MarginLayoutParams) content.getLayoutParams();
        // resolveSize clamps to the spec: with an EXACTLY spec of 1080 px the row is 1080 px wide,
        // whatever the content asks for.
        int width = resolveSize(content.getMeasuredWidth() + clp.leftMargin + clp.rightMargin
                + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(content.getMeasuredHeight() + clp.topMargin + clp.bottomMargin
                + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        // The menu buttons take the row's height and their own width.
        int menuHeight = height - getPaddingTop() - getPaddingBottom();
        for (int i = 1; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // An UNSPECIFIED parent spec gives WRAP_CONTENT buttons their natural width and keeps
            // a fixed lp.width exact.
            int childWidthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    lp.leftMargin + lp.rightMargin, lp.width);
            // Buttons get the inner height minus their vertical margins, never below zero. In a
            // 120 px row with 10 px padding top and bottom and no margins, each button is exactly
            // 100 px tall.
            int childHeightSpec = MeasureSpec.makeMeasureSpec(
                    Math.max(0, menuHeight - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY);
            child.measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) return;
        View content = getChildAt(0);
        MarginLayoutParams clp = (MarginLayoutParams) content.getLayoutParams();
        int left = getPaddingLeft() + clp.leftMargin;
        int top = getPaddingTop() + clp.topMargin;
        content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        // Buttons start at the inner right edge, just outside the visible area at scroll 0, and
        // run rightwards in child order, each advanced by its margins.
        int x = getWidth() - getPaddingRight();
        for (int i = 1; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            x += lp.leftMargin;
            int childTop = getPaddingTop() + lp.topMargin;
            child.layout(x, childTop, x + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + lp.rightMargin;
        }
    }

    /**
     * Total width of the menu buttons: how far the row can slide.
     */
    private int menuWidth() {
        // This uses measured widths, so it is zero before the first measure and for a row with
        // only content. A zero width blocks swiping in both touch handlers.
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            width += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
        }
        return width;
    }

    private boolean isMenuOpen() {
        // The scroll offset is the open amount: 0 is closed and menuWidth() is fully open. Drags
        // are clamped to that range.
        return getScrollX() > 0;
    }

    private void smoothClose() {
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int x) {
        // Cancelling first means a reversal mid-animation starts from the current offset and does
        // not fight the old animator.
        stopAnimation();
        if (getScrollX() == x) return;
        // Example: from 150 to 0 over 200 ms, each frame scrolls the row to the interpolated int.
        mAnimator = ValueAnimator.ofInt(getScrollX(), x);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((int) animation.getAnimatedValue(), 0);
            }
        });
        mAnimator.start();
    }

    private void stopAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch freezes any settle animation where it is, so the finger takes over
                // from that offset.
                stopAnimation();
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                // Both conditions must hold: more than the slop and more horizontal than vertical.
                // With slop 8, dx 20 and dy 5 qualifies, while dx 20 and dy 25 does not and leaves
                // the gesture to a scrolling parent.
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy) && menuWidth() > 0) {
                    mDragging = true;
                    mLastX = ev.getX();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // Returning true sends the rest of the stream to onTouchEvent with mDragging
                    // already set, so that method skips the slop test and scrolls from mLastX.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // While open, a tap on the content closes the menu instead of reaching the content.
                if (isMenuOpen() && ev.getX() < getWidth() - getScrollX()) {
                    // getWidth() - getScrollX() is the menu's on-screen left edge. With width 1080
                    // and scroll 300, a release left of 780 closes the menu, and one further right
                    // reaches the button.
                    smoothClose();
                    // Intercepting the UP sends the child ACTION_CANCEL, so its click never fires.
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAnimation();
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                // The row's own click (e.g. an item click listener) still works for plain taps.
                super.onTouchEvent(ev);
                // Claiming the DOWN is what lets the row receive the following MOVE and UP when no
                // child took the touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                // This is the same test as in interception, for touches that land on the row
                // itself and not on a child.
                if (!mDragging && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy) && menuWidth() > 0) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // A swipe is not a click: drop the pressed state.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mDragging) {
                    // A finger moving left raises the scroll: from scroll 100, with mLastX 500 and
                    // x 470, the new value is 130, then it is clamped to 0..menuWidth().
                    int scrollX = (int) (getScrollX() + mLastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(menuWidth(), scrollX)), 0);
                    mLastX = ev.getX();
                    return true;
                }
                // Keeping mLastX current before a drag starts makes the first dragged move scroll
                // by its own step, not by the whole distance since DOWN.
                mLastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            // CANCEL settles too, so a parent taking over the gesture never leaves the menu half
            // open.
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    int menuWidth = menuWidth();
                    // Half-way rule: with a 200 px menu, a release at scroll 101 opens to 200 and
                    // one at 100 closes to 0.
                    smoothScrollTo(getScrollX() > menuWidth / 2 ? menuWidth : 0);
                    return true;
                }
                // This matches the intercept case for a tap on the row itself: the press is
                // cancelled so the row's click does not fire, then the menu closes.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && isMenuOpen()
                        && ev.getX() < getWidth() - getScrollX()) {
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    smoothClose();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The scroll is reset at once, without animating, so a reattached or recycled row starts
        // closed.
        stopAnimation();
        scrollTo(0, 0);
        super.onDetachedFromWindow();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // onMeasure, onLayout and menuWidth cast every child's params to MarginLayoutParams. These
        // overrides make sure children get that type.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Margins are copied when the params are already margin params; otherwise only width and
        // height carry over.
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }
}
