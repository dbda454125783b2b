/*
 * Runnable that triggers InstalledAppsFragment.loadData when run, the same single call its sibling
 * reload runnables make.
 */
package com.evrator.android.ui.fragments;

class AppRemovedReloadRunnable implements Runnable {
        @Override
        public void run() {
            listFragment.loadData();
        }

    final InstalledAppsFragment listFragment;

    AppRemovedReloadRunnable(InstalledAppsFragment listFragment) {
        this.listFragment = listFragment;
    }
}
