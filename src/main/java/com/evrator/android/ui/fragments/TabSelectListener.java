/*
 * Moves SearchFragment's pager to the given position when a(position) is called; b(position) does
 * nothing.
 */
package com.evrator.android.ui.fragments;

class TabSelectListener implements com.flyco.tablayout.a.b {
    final SearchFragment owner;

    TabSelectListener(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(int position) {
        this.owner.viewPager.setCurrentItem(position);
    }

    @Override
    public void b(int position) {
    }
}
