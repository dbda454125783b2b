/*
 * Runnable that reloads the InstalledAppsFragment by calling its loadData, the same single call
 * ViewToggleRunnable and ViewToggleRefreshRunnable make.
 */
package com.evrator.android.ui.fragments;

class LocalViewToggleRunnable implements Runnable {
        @Override
        public void run() {
            listFragment.loadData();
        }

    final InstalledAppsFragment listFragment;

    LocalViewToggleRunnable(InstalledAppsFragment listFragment) {
        this.listFragment = listFragment;
    }
}
