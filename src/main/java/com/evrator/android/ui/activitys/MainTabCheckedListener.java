/*
 * Moves MainTabActivity's pager to the page of the checked bottom tab. Checks made by the page
 * listener while ignoreCheckChange is set are not sent back to the pager.
 */
package com.evrator.android.ui.activitys;

import android.widget.RadioGroup;

class MainTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final MainTabActivity owner;

    MainTabCheckedListener(MainTabActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (!owner.ignoreCheckChange) {
            owner.viewPager.setCurrentItem(group.indexOfChild(group.findViewById(checkedId)), false);
        }
    }
}
