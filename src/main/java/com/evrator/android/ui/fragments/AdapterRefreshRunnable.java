/*
 * Runnable that calls notifyDataSetChanged on the InstalledAppsFragment's adapter, for a full
 * rebind of its rows.
 */
package com.evrator.android.ui.fragments;

class AdapterRefreshRunnable implements Runnable {
        @Override
        public void run() {
            listFragment.adapter.notifyDataSetChanged();
        }

    final InstalledAppsFragment listFragment;

    AdapterRefreshRunnable(InstalledAppsFragment listFragment) {
        this.listFragment = listFragment;
    }
}
