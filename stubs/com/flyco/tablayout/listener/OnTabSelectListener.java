/*
 * Stands in for FlycoTabLayout's OnTabSelectListener: told when a tab is clicked, apart from a
 * click on the tab already selected.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
