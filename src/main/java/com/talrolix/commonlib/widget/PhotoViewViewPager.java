/*
 * Every touch first passes through the GestureDetector in dispatchTouchEvent, before the normal
 * dispatch to the pages, so the detector sees the full stream even when a page consumes it. The
 * two ViewPager touch methods are wrapped so that the pointer-index exception ends handling of
 * that one event only.
 */
package com.talrolix.commonlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager for zoomable PhotoView pages. Pinch gestures on a page can hand the pager pointer
 * indexes it no longer has, which ViewPager answers with IllegalArgumentException; those events
 * are dropped instead. The pages consume every touch, so a single tap (not part of a double tap)
 * is turned into a click on the pager itself, for setOnClickListener.
 */
public class PhotoViewViewPager extends ViewPager {

    private final GestureDetector mTapDetector;

    public PhotoViewViewPager(Context context) {
        this(context, null);
    }

    public PhotoViewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only after the double-tap timeout passes with no second tap, so a
                // PhotoView double-tap zoom never counts as a click. The result of performClick is
                // returned.
                return performClick();
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        mTapDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
