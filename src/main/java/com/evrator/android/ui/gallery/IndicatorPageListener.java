/*
 * Forwards page selections from the ViewPager to the indicator dots. Scroll progress and
 * scroll-state changes are ignored, so the active dot changes only once a page is selected.
 */
package com.evrator.android.ui.gallery;

import android.support.v4.view.ViewPager;

class IndicatorPageListener implements ViewPager.OnPageChangeListener {
    final ViewPagerIndicator indicator;

    IndicatorPageListener(ViewPagerIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        indicator.setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {}
}
