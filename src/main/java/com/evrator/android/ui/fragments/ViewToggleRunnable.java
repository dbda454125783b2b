/*
 * Runnable whose only work is calling loadData on the InstalledAppsFragment given at construction.
 */
package com.evrator.android.ui.fragments;

class ViewToggleRunnable implements Runnable {
        @Override
        public void run() {
            listFragment.loadData();
        }

    final InstalledAppsFragment listFragment;

    ViewToggleRunnable(InstalledAppsFragment listFragment) {
        this.listFragment = listFragment;
    }
}
