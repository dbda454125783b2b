/*
 * Keeps a fragment's tab bar on the page the user swiped to; HomeTabPageListener,
 * SearchPageChangeListener and VideoTabPageListener pass it their fragment's tab bar.
 */
package com.evrator.android.ui.fragments;

import android.support.v4.view.ViewPager;

import com.flyco.tablayout.CommonTabLayout;

class TabPageListener extends ViewPager.SimpleOnPageChangeListener {
    final CommonTabLayout tabLayout;

    TabPageListener(CommonTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onPageSelected(int position) {
        tabLayout.setCurrentTab(position);
    }
}
