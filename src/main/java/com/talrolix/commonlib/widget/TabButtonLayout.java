/*
 * Keeps one selected index among its children. Each TabButton added gets the shared click listener
 * and is selected if its index equals mCurPosition. A click goes through setCurPosition and then
 * the listener. setCurPosition walks all children and selects only the TabButton at that index, so
 * a tab's number depends on its place among all views.
 */
package com.talrolix.commonlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Horizontal bar of TabButton children with one of them selected (the first one to start with).
 * A tap on another TabButton selects it and reports its index among all children, so a child that
 * is not a TabButton (for example a centre slot) keeps its place in the numbering but is never
 * selected. setCurPosition selects from code without reporting.
 */
public class TabButtonLayout extends LinearLayout {

    private OnItemSelectListener mOnItemSelectListener;
    /**
     * The index among all children. It is 0 until changed, so the first child starts selected if
     * it is a TabButton.
     */
    private int mCurPosition;

    private final OnClickListener mTabClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = indexOfChild(v);
            // A click on the selected tab neither reselects nor reports. A negative index means
            // the view is no longer a child.
            if (index < 0 || index == mCurPosition) {
                return;
            }
            setCurPosition(index);
            if (mOnItemSelectListener != null) {
                mOnItemSelectListener.onSelect(index);
            }
        }
    };

    public TabButtonLayout(Context context) {
        this(context, null);
    }

    public TabButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        mOnItemSelectListener = listener;
    }

    public void setCurPosition(int position) {
        // The position is stored even if no TabButton sits there, in which case every tab ends up
        // unselected.
        mCurPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TabButton) {
                child.setSelected(i == position);
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof TabButton) {
            child.setOnClickListener(mTabClickListener);
            // Applies the current position to tabs added later, including those added after
            // setCurPosition.
            child.setSelected(indexOfChild(child) == mCurPosition);
        }
    }

    public interface OnItemSelectListener {
        void onSelect(int index);
    }
}
