/*
 * Moves SearchFragment's pager to the given position when onTabSelect(position) is called;
 * onTabReselect(position) does nothing.
 */
package com.evrator.android.ui.fragments;

import com.flyco.tablayout.listener.OnTabSelectListener;

class SearchTabSelectListener implements OnTabSelectListener {
    final SearchFragment owner;

    SearchTabSelectListener(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTabSelect(int position) {
        this.owner.viewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {
    }
}
