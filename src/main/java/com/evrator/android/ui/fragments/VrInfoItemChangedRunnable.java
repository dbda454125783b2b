/*
 * Redraws the single row at the captured position of VrInfoListFragment's adapter, posted to the
 * UI thread after a download item event.
 */
package com.evrator.android.ui.fragments;

class VrInfoItemChangedRunnable implements Runnable {
    final VrInfoListFragment fragment;
    final int position;

    VrInfoItemChangedRunnable(VrInfoListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        fragment.adapter.notifyItemChanged(position);
    }
}
