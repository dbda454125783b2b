/*
 * Keeps SearchFragment's tab bar (games and videos result tabs) on the page the user swiped to.
 */
package com.evrator.android.ui.fragments;

class SearchPageChangeListener extends TabPageListener {

    SearchPageChangeListener(SearchFragment owner) {
        super(owner.tabLayout);
    }
}
