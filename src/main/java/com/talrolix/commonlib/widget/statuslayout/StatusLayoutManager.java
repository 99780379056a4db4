/*
 * Swaps one view in and out of the content's slot in its parent. Each show method inflates its
 * status view once, wires its button to the listener, and passes it to replaceLayout.
 * replaceLayout removes whatever mCurrentLayout holds and inserts the new view at the same index
 * with the content's layout params. mCurrentLayout is the only state linking the calls, so show
 * calls may come in any order and a repeat does nothing.
 */
package com.talrolix.commonlib.widget.statuslayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrolix.commonlib.databinding.LayoutStatusLayoutManagerEmptyBinding;
import com.talrolix.commonlib.databinding.LayoutStatusLayoutManagerErrorBinding;
import com.talrolix.commonlib.databinding.LayoutStatusLayoutManagerLoadingBinding;

/**
 * Shows a loading, empty or error view in place of a content view: the status view takes the
 * content's slot in its parent (same index, same layout params) and showSuccessLayout() puts the
 * content back. The content must already have a parent when a status is first shown.
 * <pre>
 * manager = new StatusLayoutManager.Builder(recyclerView)
 *         .setOnStatusChildClickListener(new DefaultOnStatusChildClickListener() {
 *             public void onErrorChildClick(View view) { reload(); }
 *         }).build();
 * </pre>
 */
public class StatusLayoutManager {

    private final View mContentLayout;
    private final OnStatusChildClickListener mListener;
    /**
     * The view now in the slot. It starts as the content, which must already be in its parent for
     * the first swap.
     */
    private View mCurrentLayout;
    private View mLoadingLayout;
    private View mEmptyLayout;
    private View mErrorLayout;

    private StatusLayoutManager(Builder builder) {
        mContentLayout = builder.contentLayout;
        mListener = builder.listener;
        mCurrentLayout = mContentLayout;
    }

    public void showSuccessLayout() {
        replaceLayout(mContentLayout);
    }

    public void showLoadingLayout() {
        if (mLoadingLayout == null) {
            LayoutStatusLayoutManagerLoadingBinding binding =
                    LayoutStatusLayoutManagerLoadingBinding.inflate(inflater());
            mLoadingLayout = binding.getRoot();
        }
        replaceLayout(mLoadingLayout);
    }

    public void showEmptyLayout() {
        if (mEmptyLayout == null) {
            LayoutStatusLayoutManagerEmptyBinding binding =
                    LayoutStatusLayoutManagerEmptyBinding.inflate(inflater());
            binding.btStatusEmptyClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null listener the button does nothing.
                    if (mListener != null) {
                        mListener.onEmptyChildClick(v);
                    }
                }
            });
            mEmptyLayout = binding.getRoot();
        }
        replaceLayout(mEmptyLayout);
    }

    public void showErrorLayout() {
        if (mErrorLayout == null) {
            LayoutStatusLayoutManagerErrorBinding binding =
                    LayoutStatusLayoutManagerErrorBinding.inflate(inflater());
            binding.btStatusErrorClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onErrorChildClick(v);
                    }
                }
            });
            mErrorLayout = binding.getRoot();
        }
        replaceLayout(mErrorLayout);
    }

    private LayoutInflater inflater() {
        // The content's context is used, so status views inflate with the same theme.
        return LayoutInflater.from(mContentLayout.getContext());
    }

    private void replaceLayout(View layout) {
        // Showing the current view again leaves the hierarchy untouched.
        if (layout == mCurrentLayout) {
            return;
        }
        // The parent is found through the view on screen now, because the content is detached
        // while a status view shows.
        ViewGroup parent = (ViewGroup) mCurrentLayout.getParent();
        if (parent == null) {
            // Nothing to swap yet (the content is not in a layout); the content keeps showing.
            return;
        }
        int index = parent.indexOfChild(mCurrentLayout);
        parent.removeViewAt(index);
        // addView throws IllegalStateException for a child that still has a parent, so any old
        // parent is cleared first.
        if (layout.getParent() != null) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
        // Example: the content is at index 2; showLoadingLayout removes index 2 and inserts the
        // loading view there, and showSuccessLayout later puts the content back at 2.
        parent.addView(layout, index, mContentLayout.getLayoutParams());
        mCurrentLayout = layout;
    }

    public static class Builder {

        private final View contentLayout;
        private OnStatusChildClickListener listener;

        /**
         * @param contentLayout the view that the status views stand in for
         */
        public Builder(View contentLayout) {
            // No listener is required; build() works with the content view alone.
            this.contentLayout = contentLayout;
        }

        public Builder setOnStatusChildClickListener(OnStatusChildClickListener listener) {
            this.listener = listener;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
