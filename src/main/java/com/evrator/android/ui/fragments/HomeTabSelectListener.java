/*
 * Reports each top-tab tap under the "game" label and jumps the home ViewPager to the same index.
 */
package com.evrator.android.ui.fragments;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evrator.android.logic.StatisticsUtils;

class HomeTabSelectListener implements OnTabSelectListener {

    final HomeTabFragment owner;

    HomeTabSelectListener(HomeTabFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onTabSelect(int position) {
        StatisticsUtils.getInstance().reportTopLabelClick(position, "game");
        // Passing false skips the slide animation; the tab index is used as the page index
        // directly.
        owner.viewPager.setCurrentItem(position, false);
    }

    @Override
    public void onTabReselect(int position) {

    }
}
