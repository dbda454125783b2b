/*
 * Keeps VideoTabFragment's tab bar (VR and 3D video tabs) on the page the user swiped to.
 */
package com.evrator.android.ui.fragments;

import android.support.v4.view.ViewPager;

class VideoTabPageListener implements ViewPager.OnPageChangeListener {
    final VideoTabFragment owner;

    VideoTabPageListener(VideoTabFragment owner) {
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
