/*
 * Keeps MainTabActivity's bottom tabs in step with its pager: the selected page checks its tab
 * without sending the check back, and the edit buttons show only on the last (mine) page.
 */
package com.evrator.android.ui.activitys;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

class MainTabPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainTabActivity owner;

    MainTabPageChangeListener(MainTabActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        owner.ignoreCheckChange = true;
        ((RadioButton) owner.tabGroup.getChildAt(position)).setChecked(true);
        owner.ignoreCheckChange = false;
        owner.setMode(position == owner.tabGroup.getChildCount() - 1
                ? MainTabActivity.MODE_MANAGE : MainTabActivity.MODE_NORMAL);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
