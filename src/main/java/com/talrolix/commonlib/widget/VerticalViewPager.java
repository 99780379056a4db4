/*
 * Turns ViewPager's horizontal paging into vertical paging. The transformer cancels each page's
 * horizontal offset and shifts it vertically by the same fraction. swapXY maps a touch's y onto x,
 * so a vertical drag feeds ViewPager's drag logic. Interception swaps, asks ViewPager, then swaps
 * back; onTouchEvent only swaps.
 */
package com.talrolix.commonlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that pages up and down: pages are laid out by ViewPager side by side, then moved
 * into a vertical column by a page transformer, and touch events have x and y swapped so that a
 * vertical swipe drives the horizontal paging underneath.
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private static class VerticalPageTransformer implements PageTransformer {
        @Override
        public void transformPage(@NonNull View page, float position) {
            // Cancel the horizontal slide, then place the page position page-heights below.
            page.setTranslationX(page.getWidth() * -position);
            // Example: at position 0.5 a 1080x1920 page is moved −540 in x, back into the single
            // column, and 960 down.
            page.setTranslationY(position * page.getHeight());
        }
    }

    /**
     * The event with x and y exchanged, scaled to the other axis' size.
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Before layout both sizes are 0, and the event passes through unchanged.
        if (width > 0 && height > 0) {
            // Scaling keeps proportions: on a 1080x1920 view, y 960 becomes x 540 and x 540
            // becomes y 960.
            float newX = (ev.getY() / height) * width;
            float newY = (ev.getX() / width) * height;
            ev.setLocation(newX, newY);
        }
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Give the children the event as it came.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
