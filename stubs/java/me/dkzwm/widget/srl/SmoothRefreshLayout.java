// Stand-in for SmoothRefreshLayout (me.dkzwm.widget.srl.SmoothRefreshLayout), which is not served by
// the Maven registry. Written from the project's callers with plain Android view code.
package me.dkzwm.widget.srl;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayDeque;

/**
 * Layout wrapping one content view. Pulling the content down past the trigger distance while it is
 * scrolled to its top and releasing starts a refresh ({@link OnRefreshListener#onRefreshing()});
 * pulling it up at its end, or scrolling a RecyclerView content to its end, starts loading more
 * ({@link OnRefreshListener#onLoadingMore()}) unless {@link #setDisableLoadMore(boolean) disabled}.
 * Either state lasts until {@link #refreshComplete()}, during which the content stays shifted to
 * show the header or footer view (if the subclass has one).
 */
public class SmoothRefreshLayout extends ViewGroup {

    /** Called when a refresh or a load-more starts. */
    public interface OnRefreshListener {
        void onRefreshing();

        void onLoadingMore();
    }

    protected static final int STATE_IDLE = 0;
    protected static final int STATE_PULLING_DOWN = 1;
    protected static final int STATE_PULLING_UP = 2;
    protected static final int STATE_REFRESHING = 3;
    protected static final int STATE_LOADING_MORE = 4;

    /**
     * This resistance is fixed, as is the animation duration below. The library lets callers
     * change both, for example through setResistance.
     */
    private static final float RESISTANCE = 0.5f;
    private static final int ANIMATION_DURATION = 250;

    private OnRefreshListener mRefreshListener;
    private boolean mDisableLoadMore;
    private int mState = STATE_IDLE;
    private int mOffset;

    private View mHeaderView;
    private View mFooterView;
    private final int mDefaultTriggerDistance;
    private final int mTouchSlop;

    private boolean mDragging;
    private int mActivePointerId = MotionEvent.INVALID_POINTER_ID;
    private float mDownX;
    private float mDownY;
    private float mLastY;

    private ValueAnimator mAnimator;
    private RecyclerView mObservedRecyclerView;
    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !mDragging && mState == STATE_IDLE && isLoadMoreAllowed()
                    && !recyclerView.canScrollVertically(1)) {
                startLoadingMore();
            }
        }
    };

    public SmoothRefreshLayout(Context context) {
        this(context, null);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // The library also reads its own sr_ XML attributes from attrs, such as resistance. Here
        // attrs goes only to ViewGroup, and every setting keeps its built-in value.
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDefaultTriggerDistance = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64,
                getResources().getDisplayMetrics()));
    }

    // ------------------------------------------------------------------ public API

    public void setOnRefreshListener(@Nullable OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    /** With true, neither pulling up nor reaching the end of the content starts loading more. */
    public void setDisableLoadMore(boolean disable) {
        mDisableLoadMore = disable;
    }

    /** Ends the running refresh or load-more and moves the content back into place. */
    public void refreshComplete() {
        // Only this no-argument form exists here. The library also has refreshComplete(boolean
        // isSuccessful), which lets the header tell a successful refresh from a failed one.
        if (mState == STATE_REFRESHING || mState == STATE_LOADING_MORE) {
            setState(STATE_IDLE);
            animateOffsetTo(0);
        }
    }

    // ------------------------------------------------------------------ for subclasses

    /** Sets the view shown above the content while pulling down or refreshing. */
    protected void setHeaderView(@Nullable View header) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderView = header;
        if (header != null) {
            addView(header, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** Sets the view shown below the content while pulling up or loading more. */
    protected void setFooterView(@Nullable View footer) {
        if (mFooterView != null) {
            removeView(mFooterView);
        }
        mFooterView = footer;
        if (footer != null) {
            addView(footer, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Called when the state changes and while pulling; {@code overTrigger} tells whether releasing now
     * would start a refresh or a load-more.
     */
    protected void onIndicatorChanged(int state, boolean overTrigger) {
    }

    // ------------------------------------------------------------------ state

    private boolean isLoadMoreAllowed() {
        return !mDisableLoadMore && mRefreshListener != null;
    }

    private void setState(int state) {
        mState = state;
        onIndicatorChanged(state, isOverTrigger());
    }

    private boolean isOverTrigger() {
        if (mOffset > 0) {
            return mOffset >= headerTriggerDistance();
        }
        if (mOffset < 0) {
            return -mOffset >= footerTriggerDistance();
        }
        return false;
    }

    private int headerTriggerDistance() {
        return mHeaderView != null && mHeaderView.getMeasuredHeight() > 0
                ? mHeaderView.getMeasuredHeight() : mDefaultTriggerDistance;
    }

    private int footerTriggerDistance() {
        return mFooterView != null && mFooterView.getMeasuredHeight() > 0
                ? mFooterView.getMeasuredHeight() : mDefaultTriggerDistance;
    }

    private void startRefreshing() {
        setState(STATE_REFRESHING);
        animateOffsetTo(mHeaderView != null ? headerTriggerDistance() : 0);
        if (mRefreshListener != null) {
            mRefreshListener.onRefreshing();
        }
    }

    private void startLoadingMore() {
        setState(STATE_LOADING_MORE);
        animateOffsetTo(mFooterView != null ? -footerTriggerDistance() : 0);
        if (mRefreshListener != null) {
            mRefreshListener.onLoadingMore();
        }
    }

    private void onRelease() {
        if (mState == STATE_PULLING_DOWN) {
            if (mOffset >= headerTriggerDistance() && mRefreshListener != null) {
                startRefreshing();
                return;
            }
        } else if (mState == STATE_PULLING_UP) {
            if (-mOffset >= footerTriggerDistance() && isLoadMoreAllowed()) {
                startLoadingMore();
                return;
            }
        }
        setState(STATE_IDLE);
        animateOffsetTo(0);
    }

    private void setOffset(int offset) {
        mOffset = offset;
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (mHeaderView != null) {
            mHeaderView.setTranslationY(offset);
        }
        if (mFooterView != null) {
            mFooterView.setTranslationY(offset);
        }
        if (mState == STATE_PULLING_DOWN || mState == STATE_PULLING_UP) {
            onIndicatorChanged(mState, isOverTrigger());
        }
    }

    private void animateOffsetTo(int target) {
        cancelAnimation();
        if (mOffset == target) {
            return;
        }
        mAnimator = ValueAnimator.ofInt(mOffset, target);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(a -> setOffset((Integer) a.getAnimatedValue()));
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimator == animation) {
                    mAnimator = null;
                }
            }
        });
        mAnimator.start();
    }

    private void cancelAnimation() {
        if (mAnimator != null) {
            ValueAnimator animator = mAnimator;
            mAnimator = null;
            animator.cancel();
        }
    }

    // ------------------------------------------------------------------ content

    /** The wrapped content: the first child that is neither the header nor the footer. */
    @Nullable
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) {
                return child;
            }
        }
        return null;
    }

    /** The view whose scroll position decides whether a pull may start: the content or a scrolling view in it. */
    @Nullable
    private View getScrollTarget() {
        View content = getContentView();
        if (content == null || isScrollingView(content) || !(content instanceof ViewGroup)) {
            return content;
        }
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(content);
        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (isScrollingView(view) && view.getVisibility() == VISIBLE) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        return content;
    }

    private static boolean isScrollingView(View view) {
        return view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof NestedScrollView || view instanceof WebView;
    }

    private void observeRecyclerView() {
        View target = getScrollTarget();
        RecyclerView recyclerView = target instanceof RecyclerView ? (RecyclerView) target : null;
        if (recyclerView == mObservedRecyclerView) {
            return;
        }
        if (mObservedRecyclerView != null) {
            mObservedRecyclerView.removeOnScrollListener(mScrollListener);
        }
        mObservedRecyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(mScrollListener);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        observeRecyclerView();
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimation();
        if (mObservedRecyclerView != null) {
            mObservedRecyclerView.removeOnScrollListener(mScrollListener);
            mObservedRecyclerView = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (isAttachedToWindow()) {
            observeRecyclerView();
        }
    }

    // ------------------------------------------------------------------ touch

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Here a pull comes only from raw touch events passing through this method. The library
        // also takes part in nested scrolling, so a nested-scrolling child can drive the pull
        // through it.
        if (!isEnabled() || getContentView() == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragging = false;
                mActivePointerId = ev.getPointerId(0);
                mDownX = ev.getX();
                mDownY = mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN: {
                int index = ev.getActionIndex();
                mActivePointerId = ev.getPointerId(index);
                mDownX = ev.getX(index);
                mDownY = mLastY = ev.getY(index);
                if (mDragging) {
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                int index = ev.getActionIndex();
                if (ev.getPointerId(index) == mActivePointerId) {
                    int newIndex = index == 0 ? 1 : 0;
                    mActivePointerId = ev.getPointerId(newIndex);
                    mDownX = ev.getX(newIndex);
                    mDownY = mLastY = ev.getY(newIndex);
                }
                if (mDragging) {
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int index = ev.findPointerIndex(mActivePointerId);
                if (index < 0) {
                    break;
                }
                float x = ev.getX(index);
                float y = ev.getY(index);
                if (!mDragging) {
                    float dy = y - mDownY;
                    float dx = x - mDownX;
                    if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx) && canStartDrag(dy)) {
                        mDragging = true;
                        // The part of the move beyond the touch slop already counts as pull.
                        mLastY = mDownY + (dy > 0 ? mTouchSlop : -mTouchSlop);
                        cancelAnimation();
                        if (mState == STATE_IDLE) {
                            setState(dy > 0 ? STATE_PULLING_DOWN : STATE_PULLING_UP);
                        }
                        // The content loses this gesture to the pull.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (mDragging) {
                    float delta = (y - mLastY) * RESISTANCE;
                    mLastY = y;
                    int newOffset = Math.round(mOffset + delta);
                    if (mState == STATE_PULLING_DOWN) {
                        if (newOffset <= 0 && delta < 0) {
                            handBackToContent(ev);
                            return true;
                        }
                        newOffset = Math.max(0, newOffset);
                    } else if (mState == STATE_PULLING_UP) {
                        if (newOffset >= 0 && delta > 0) {
                            handBackToContent(ev);
                            return true;
                        }
                        newOffset = Math.min(0, newOffset);
                    }
                    setOffset(newOffset);
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mActivePointerId = MotionEvent.INVALID_POINTER_ID;
                if (mDragging) {
                    mDragging = false;
                    onRelease();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean canStartDrag(float dy) {
        if (mState != STATE_IDLE) {
            return false;
        }
        View target = getScrollTarget();
        if (target == null) {
            return false;
        }
        if (dy > 0) {
            return mRefreshListener != null && !target.canScrollVertically(-1);
        }
        return isLoadMoreAllowed() && !target.canScrollVertically(1);
    }

    /** The pull went back to its start: the rest of the gesture goes to the content again. */
    private void handBackToContent(MotionEvent ev) {
        mDragging = false;
        setOffset(0);
        setState(STATE_IDLE);
        MotionEvent down = MotionEvent.obtain(ev);
        down.setAction(MotionEvent.ACTION_DOWN);
        super.dispatchTouchEvent(down);
        down.recycle();
        mDownX = ev.getX();
        mDownY = mLastY = ev.getY();
    }

    // ------------------------------------------------------------------ measure and layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int maxHeight = 0;
        View content = getContentView();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == content) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            } else {
                int childWidthSpec = getChildMeasureSpec(widthMeasureSpec,
                        getPaddingLeft() + getPaddingRight(), LayoutParams.MATCH_PARENT);
                child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
        maxWidth += getPaddingLeft() + getPaddingRight();
        maxHeight += getPaddingTop() + getPaddingBottom();
        maxWidth = Math.max(maxWidth, getSuggestedMinimumWidth());
        maxHeight = Math.max(maxHeight, getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSize(maxWidth, widthMeasureSpec), resolveSize(maxHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        View content = getContentView();
        if (content != null && content.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            content.layout(cl, ct, cl + content.getMeasuredWidth(), ct + content.getMeasuredHeight());
            content.setTranslationY(mOffset);
        }
        if (mHeaderView != null && mHeaderView.getVisibility() != GONE) {
            int h = mHeaderView.getMeasuredHeight();
            mHeaderView.layout(left, top - h, left + mHeaderView.getMeasuredWidth(), top);
            mHeaderView.setTranslationY(mOffset);
        }
        if (mFooterView != null && mFooterView.getVisibility() != GONE) {
            int h = mFooterView.getMeasuredHeight();
            mFooterView.layout(left, bottom, left + mFooterView.getMeasuredWidth(), bottom + h);
            mFooterView.setTranslationY(mOffset);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
