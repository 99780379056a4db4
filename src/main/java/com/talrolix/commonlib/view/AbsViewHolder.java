/*
 * Subclasses supply the layout id and an init that wires up views, and callers decide when
 * addToParent places the content in the parent. The constructor calls the abstract getLayoutId and
 * init, so subclass fields with initializers are not yet assigned when those two run.
 */
package com.talrolix.commonlib.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A piece of UI that is not a Fragment: the constructor inflates getLayoutId() with the parent's
 * layout params (not yet attached) and then calls init(), so init() may already use
 * findViewById. addToParent() puts the view into the parent.
 */
public abstract class AbsViewHolder {

    protected Context mContext;
    protected ViewGroup mParentView;
    protected View mContentView;
    /**
     * Tag of this holder's HTTP requests: the simple class name.
     */
    protected String mTag;

    public AbsViewHolder(Context context, ViewGroup parentView) {
        mContext = context;
        mParentView = parentView;
        mTag = getClass().getSimpleName();
        mContentView = LayoutInflater.from(context).inflate(getLayoutId(), parentView, false);
        init();
    }

    protected abstract int getLayoutId();

    public abstract void init();

    public <T extends View> T findViewById(int id) {
        return mContentView.findViewById(id);
    }

    /**
     * Adds the view as the parent's last (topmost) child; a second call does nothing.
     */
    public void addToParent() {
        // The getParent() == null check keeps addView from throwing when the view already has a
        // parent, whether that is this parent or another.
        if (mParentView != null && mContentView != null && mContentView.getParent() == null) {
            mParentView.addView(mContentView);
        }
    }

    /**
     * Subclasses free what they hold (animators, listeners).
     */
    public void release() {
    }
}
