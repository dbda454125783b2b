/*
 * Keeps HomeTabFragment's tab bar (home game tabs) on the page the user swiped to.
 */
package com.evrator.android.ui.fragments;

class HomeTabPageListener extends TabPageListener {

    HomeTabPageListener(HomeTabFragment owner) {
        super(owner.tabLayout);
    }
}
