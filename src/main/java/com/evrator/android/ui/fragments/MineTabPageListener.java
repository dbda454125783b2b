/*
 * Keeps MineTabFragment's tab strip in step with swipes, switches the host activity to
 * MainTabActivity.MODE_MANAGE content and reports the page. The host must be a MainTabActivity, or
 * the cast throws ClassCastException.
 */
package com.evrator.android.ui.fragments;

import android.support.v4.view.ViewPager;

import com.evrator.android.logic.StatisticsUtils;
import com.evrator.android.ui.activitys.MainTabActivity;

class MineTabPageListener implements ViewPager.OnPageChangeListener {
    final MineTabFragment owner;

    MineTabPageListener(MineTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        owner.tabLayout.setCurrentTab(position);
        ((MainTabActivity)owner.getActivity()).setMode(MainTabActivity.MODE_MANAGE);
        // Reported 1-based: page 0 is sent as 1.
        StatisticsUtils.getInstance().reportLocalLabelClick(position+1);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
