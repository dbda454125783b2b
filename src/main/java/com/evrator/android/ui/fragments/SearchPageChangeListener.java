/*
 * Keeps SearchFragment's tab bar (games and videos result tabs) on the page the user swiped to.
 */
package com.evrator.android.ui.fragments;

import android.support.v4.view.ViewPager;

class SearchPageChangeListener implements ViewPager.OnPageChangeListener {
    final SearchFragment owner;

    SearchPageChangeListener(SearchFragment owner) {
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
