/*
 * Tab bar listener for VideoTabFragment. Method onTabSelect reports the chosen position for statistics under
 * "video" and smoothly scrolls the pager to it; method onTabReselect does nothing.
 */
package com.evrator.android.ui.fragments;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evrator.android.logic.StatisticsUtils;

class VideoTabSelectListener implements OnTabSelectListener {
    final VideoTabFragment fragment;

    VideoTabSelectListener(VideoTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelect(int position) {
        StatisticsUtils.getInstance().reportTopLabelClick(position, "video");
        fragment.viewPager.setCurrentItem(position, true);
    }

    @Override
    public void onTabReselect(int position) {
    }
}
