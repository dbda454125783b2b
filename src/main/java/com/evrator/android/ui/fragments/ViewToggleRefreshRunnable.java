/*
 * Runnable that triggers InstalledAppsFragment.loadData when run, the same single call its sibling
 * toggle runnables make.
 */
package com.evrator.android.ui.fragments;

class ViewToggleRefreshRunnable implements Runnable {
        @Override
        public void run() {
            listFragment.loadData();
        }

    final InstalledAppsFragment listFragment;

    ViewToggleRefreshRunnable(InstalledAppsFragment listFragment) {
        this.listFragment = listFragment;
    }
}
