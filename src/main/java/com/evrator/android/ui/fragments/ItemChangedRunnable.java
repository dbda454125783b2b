/*
 * Runnable that captures a position and payload at construction and later reports only that one
 * item as changed to the InstalledAppsFragment's adapter, passing the payload along.
 */
package com.evrator.android.ui.fragments;

class ItemChangedRunnable implements Runnable {
        @Override
        public void run() {
            listFragment.adapter.notifyItemChanged(position, payload);
        }

    final InstalledAppsFragment listFragment;
    final int position;
    final Object payload;

    ItemChangedRunnable(InstalledAppsFragment listFragment, int position, Object payload) {
        this.listFragment = listFragment;
        this.position = position;
        this.payload = payload;
    }
}
