/*
 * A row of indicator dots, one inflated child per adapter page, kept in step with a ViewPager.
 * setViewPager attaches a page listener and rebuilds the dots; each selected page then reaches
 * setCurrentItem, which marks only the matching child as activated. rebuildIndicators and
 * setCurrentItem both read viewPager, so a pager must be set before either is called.
 */
package com.evrator.android.ui.gallery;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.evrator.android.R;

public class ViewPagerIndicator extends LinearLayout {

    private int indicatorLayoutRes;
    private ViewPager viewPager;
    private final ViewPager.OnPageChangeListener pageListener = new IndicatorPageListener(this);

    public ViewPagerIndicator(Context context) {
        super(context);
        initDefaults();
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaults();
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDefaults();
    }

    private void initDefaults() {
        indicatorLayoutRes = R.layout.item_list_viewpager_indicator;
    }

    public void rebuildIndicators() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            int newCount = adapter.getCount();
            int currentCount = getChildCount();
            // Grows or trims the children to match the page count. With 3 dots and 5 pages it
            // inflates 2 more; with 5 dots and 3 pages it removes indices 3 and 4.
            if (currentCount < newCount) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                for (int i = currentCount; i < newCount; i++) {
                    inflater.inflate(indicatorLayoutRes, this, true);
                }
            } else if (currentCount > newCount) {
                removeViews(newCount, currentCount - newCount);
            }
            setCurrentItem(viewPager.getCurrentItem());
        }
    }

    public void setCurrentItem(int index) {
        // Skipped when the pager is already on that page, as it is when the call comes from the
        // page listener, so the selection does not loop back.
        if (index != viewPager.getCurrentItem()) {
            viewPager.setCurrentItem(index);
        }
        int currentCount = getChildCount();
        for (int i = 0; i < currentCount; i++) {
            View view = getChildAt(i);
            view.setActivated(index == i);
        }
    }

    public void setViewPager(ViewPager viewPager) {
        // Passing the same pager does nothing; passing null detaches the listener and leaves the
        // existing dots in place.
        if (viewPager != this.viewPager) {
            if (this.viewPager != null) {
                this.viewPager.removeOnPageChangeListener(pageListener);
            }
            this.viewPager = viewPager;
            if (this.viewPager != null) {
                this.viewPager.addOnPageChangeListener(pageListener);
                rebuildIndicators();
            }
        }
    }
}
