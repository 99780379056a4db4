/*
 * Hooks itself onto the RecyclerView when attached: it installs the snap helper and registers a
 * child attach listener, then removes that listener on detach. scrollVerticallyBy records each
 * scroll step in mDrift, and the detach callback uses it to tell onPageRelease the direction.
 * onScrollStateChanged asks the snap helper for the settled view once scrolling stops and reports
 * it through onPageSelected.
 */
package com.talrolix.commonlib.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical LinearLayoutManager that turns a RecyclerView of full-screen items into a pager: a
 * PagerSnapHelper settles every swipe on exactly one item, and OnViewPagerListener hears about
 * the pages.
 */
public class PagerLayoutManager extends LinearLayoutManager {

    /**
     * One helper per manager. It provides both the fling snapping and the settled view looked up
     * in onScrollStateChanged.
     */
    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private OnViewPagerListener mOnViewPagerListener;
    /**
     * Direction of the latest scroll step: >= 0 towards later items, < 0 towards earlier ones.
     */
    private int mDrift;

    private final RecyclerView.OnChildAttachStateChangeListener mChildAttachStateChangeListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                    // The first item to appear in an empty list: the pager is filled (initial
                    // load, or a reload that replaced every item).
                    if (mOnViewPagerListener != null && getChildCount() == 1) {
                        mOnViewPagerListener.onInitComplete();
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {
                    if (mOnViewPagerListener != null) {
                        // mDrift holds the scroll step that pushed this view off screen, so a page
                        // leaving while the list moves towards later items reports isNext true. A
                        // zero step also counts as forward.
                        mOnViewPagerListener.onPageRelease(mDrift >= 0, getPosition(view));
                    }
                }
            };

    public PagerLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        mOnViewPagerListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // attachToRecyclerView throws if a different fling listener is already set. Skipping when
        // one exists also covers a re-attach, where this helper is still installed.
        if (view.getOnFlingListener() == null) {
            mSnapHelper.attachToRecyclerView(view);
        }
        // Removing first keeps a repeated attach from registering the listener twice, which would
        // double every callback.
        view.removeOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
        view.addOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE && mOnViewPagerListener != null) {
            View snapView = mSnapHelper.findSnapView(this);
            // With no child to settle on, such as in an empty list, nothing is reported.
            if (snapView == null) {
                return;
            }
            int position = getPosition(snapView);
            // With 5 items, settling on position 4 reports isBottom true.
            mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Positive dy moves towards later items. Only the latest step is kept.
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    public interface OnViewPagerListener {

        /**
         * The first page is on screen and ready to play.
         */
        void onInitComplete();

        /**
         * The page at position left the screen; isNext is true when the list moved on to a
         * later page.
         */
        void onPageRelease(boolean isNext, int position);

        /**
         * A swipe settled on the page at position; isBottom is true for the last page.
         */
        void onPageSelected(int position, boolean isBottom);
    }
}
