/*
 * Keeps HomeTabFragment's tab bar (home game tabs) on the page the user swiped to.
 */
package com.evrator.android.ui.fragments;

import android.support.v4.view.ViewPager;

class HomeTabPageListener implements ViewPager.OnPageChangeListener {
    final HomeTabFragment owner;

    HomeTabPageListener(HomeTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        owner.tabLayout.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
