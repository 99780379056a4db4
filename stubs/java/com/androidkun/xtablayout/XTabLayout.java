// Stand-in for XTabLayout (com.androidkun.xtablayout.XTabLayout), which is not served by the Maven
// registry. Written from the project's callers with plain Android views.
package com.androidkun.xtablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal strip of text tabs. The selected tab is drawn bold in full colour with an indicator line
 * under it; the others are drawn in a faded colour. Tapping a tab selects it. After
 * {@link #setupWithViewPager(ViewPager)} the tabs are the adapter's page titles, and tab and page
 * selection follow each other.
 *
 * <p>From XML it reads {@code android:textColor} (selected colour; the others use it at 60% alpha,
 * default dark grey) and {@code android:textSize} (default 15sp).
 */
public class XTabLayout extends HorizontalScrollView {

    private final List<Tab> tabs = new ArrayList<>();
    private final TabStrip strip;
    private final int selectedColor;
    private final int normalColor;
    private final float textSizePx;
    private final int tabPadding;

    private Tab selectedTab;

    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private final DataSetObserver pagerObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateFromPagerAdapter();
        }

        @Override
        public void onInvalidated() {
            populateFromPagerAdapter();
        }
    };
    /**
     * Only page selection is followed here; the library also moves its indicator along while pages
     * are dragged, whereas this stub's indicator jumps once a page is selected.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            Tab tab = getTabAt(position);
            if (tab != null) {
                selectTab(tab);
            }
        }
    };
    private final ViewPager.OnAdapterChangeListener adapterChangeListener = new ViewPager.OnAdapterChangeListener() {
        @Override
        public void onAdapterChanged(@NonNull ViewPager pager, @Nullable PagerAdapter oldAdapter,
                                     @Nullable PagerAdapter newAdapter) {
            if (pager == viewPager) {
                setPagerAdapter(newAdapter);
            }
        }
    };

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        // Sorted by attribute id, as obtainStyledAttributes requires.
        int[] wanted = {android.R.attr.textSize, android.R.attr.textColor};
        // Only these two framework attributes are read; the library's own xTab attributes, such as
        // xTabIndicatorColor, xTabSelectedTextColor and xTabMode, have no effect in this stub.
        TypedArray a = context.obtainStyledAttributes(attrs, wanted, defStyleAttr, 0);
        textSizePx = a.getDimension(0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
                getResources().getDisplayMetrics()));
        selectedColor = a.getColor(1, 0xFF333333);
        a.recycle();
        normalColor = Color.argb(Math.round(Color.alpha(selectedColor) * 0.6f),
                Color.red(selectedColor), Color.green(selectedColor), Color.blue(selectedColor));
        tabPadding = dp(12);
        strip = new TabStrip(context);
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** A new tab of this layout, not yet added. */
    @NonNull
    public Tab newTab() {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        view.setPadding(tabPadding, 0, tabPadding, 0);
        Tab tab = new Tab(this, view);
        view.setOnClickListener(v -> tab.select());
        tab.applyStyle(false);
        return tab;
    }

    /** Adds the tab at the end; the first tab added is selected. */
    public void addTab(@NonNull Tab tab) {
        if (tab.parent != this) {
            throw new IllegalArgumentException("Tab belongs to a different XTabLayout.");
        }
        tab.position = tabs.size();
        tabs.add(tab);
        strip.addView(tab.view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        if (selectedTab == null) {
            selectTab(tab);
        }
    }

    /** The tab at this index, or null when there is none. */
    @Nullable
    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    /**
     * Shows one tab per page of the pager's adapter, titled by its page titles, and keeps the
     * selected tab and the current page in step both ways. Null detaches from the previous pager.
     */
    public void setupWithViewPager(@Nullable ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
            viewPager.removeOnAdapterChangeListener(adapterChangeListener);
        }
        viewPager = pager;
        if (pager == null) {
            setPagerAdapter(null);
            return;
        }
        pager.addOnPageChangeListener(pageChangeListener);
        pager.addOnAdapterChangeListener(adapterChangeListener);
        setPagerAdapter(pager.getAdapter());
    }

    private void setPagerAdapter(@Nullable PagerAdapter adapter) {
        if (pagerAdapter != null) {
            pagerAdapter.unregisterDataSetObserver(pagerObserver);
        }
        pagerAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(pagerObserver);
        }
        populateFromPagerAdapter();
    }

    private void populateFromPagerAdapter() {
        removeAllTabs();
        if (pagerAdapter == null) {
            return;
        }
        int count = pagerAdapter.getCount();
        int current = viewPager != null ? viewPager.getCurrentItem() : 0;
        for (int i = 0; i < count; i++) {
            Tab tab = newTab().setText(pagerAdapter.getPageTitle(i));
            tab.position = i;
            tabs.add(tab);
            strip.addView(tab.view, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        Tab toSelect = getTabAt(current);
        if (toSelect == null) {
            toSelect = getTabAt(0);
        }
        if (toSelect != null) {
            selectTab(toSelect);
        }
    }

    private void removeAllTabs() {
        strip.removeAllViews();
        tabs.clear();
        selectedTab = null;
    }

    private void selectTab(Tab tab) {
        if (selectedTab != tab) {
            if (selectedTab != null) {
                selectedTab.applyStyle(false);
            }
            selectedTab = tab;
            tab.applyStyle(true);
            strip.invalidate();
            scrollToTab(tab);
        }
        if (viewPager != null && viewPager.getAdapter() != null && tab.position >= 0
                && tab.position < viewPager.getAdapter().getCount()
                && viewPager.getCurrentItem() != tab.position) {
            viewPager.setCurrentItem(tab.position);
        }
    }

    private void scrollToTab(Tab tab) {
        post(() -> {
            View v = tab.view;
            if (v.getParent() == strip) {
                smoothScrollTo(v.getLeft() + v.getWidth() / 2 - getWidth() / 2, 0);
            }
        });
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    /** One tab: a title that can be selected. */
    public static final class Tab {
        private final XTabLayout parent;
        private final TextView view;
        private int position = -1;
        private CharSequence text;

        private Tab(XTabLayout parent, TextView view) {
            this.parent = parent;
            this.view = view;
        }

        @NonNull
        public Tab setText(@Nullable CharSequence text) {
            this.text = text;
            view.setText(text);
            return this;
        }

        /** Makes this the selected tab (and, with a pager, shows its page). */
        public void select() {
            if (parent.tabs.contains(this)) {
                parent.selectTab(this);
            }
        }

        private void applyStyle(boolean selected) {
            view.setSelected(selected);
            view.setTextColor(selected ? parent.selectedColor : parent.normalColor);
            view.setTypeface(Typeface.DEFAULT, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    /** Row of tab views that draws the indicator under the selected one. */
    private final class TabStrip extends LinearLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int indicatorHeight = dp(2);

        TabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            Tab tab = selectedTab;
            if (tab == null || tab.view.getParent() != this || tab.view.getWidth() == 0) {
                return;
            }
            TextView v = tab.view;
            paint.setColor(selectedColor);
            float textWidth = v.getPaint().measureText(String.valueOf(tab.text == null ? "" : tab.text));
            float center = v.getLeft() + v.getWidth() / 2f;
            float half = Math.min(textWidth, v.getWidth()) / 2f;
            canvas.drawRect(center - half, getHeight() - indicatorHeight, center + half, getHeight(), paint);
        }
    }
}
