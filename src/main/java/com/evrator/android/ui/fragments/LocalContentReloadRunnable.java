/*
 * Runnable that reloads the InstalledAppsFragment by calling its loadData, the same single call
 * AppInstalledReloadRunnable and AppRemovedReloadRunnable make.
 */
package com.evrator.android.ui.fragments;

class LocalContentReloadRunnable implements Runnable {
        @Override
        public void run() {
            listFragment.loadData();
        }

    final InstalledAppsFragment listFragment;

    LocalContentReloadRunnable(InstalledAppsFragment listFragment) {
        this.listFragment = listFragment;
    }
}
