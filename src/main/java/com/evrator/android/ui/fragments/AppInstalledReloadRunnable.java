/*
 * Runnable whose only work is calling loadData on the InstalledAppsFragment given at construction.
 */
package com.evrator.android.ui.fragments;

class AppInstalledReloadRunnable implements Runnable {
        @Override
        public void run() {
            listFragment.loadData();
        }

    final InstalledAppsFragment listFragment;

    AppInstalledReloadRunnable(InstalledAppsFragment listFragment) {
        this.listFragment = listFragment;
    }
}
