/*
 * Reports each top-tab tap under the "mine" label and jumps the ViewPager to the same index.
 */
package com.evrator.android.ui.fragments;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evrator.android.logic.StatisticsUtils;

class MineTabSelectListener implements OnTabSelectListener {

    final MineTabFragment owner;

    MineTabSelectListener(MineTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTabSelect(int position) {
        StatisticsUtils.getInstance().reportTopLabelClick(position, "mine");
        // Passing false skips the slide animation; the tab index doubles as the page index.
        owner.viewPager.setCurrentItem(position, false);
    }

    @Override
    public void onTabReselect(int position) {

    }
}
