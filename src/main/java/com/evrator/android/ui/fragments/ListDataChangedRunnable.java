/*
 * Posted to the UI thread on a download refresh event, it redraws every row of
 * VrInfoListFragment's adapter.
 */
package com.evrator.android.ui.fragments;

class ListDataChangedRunnable implements Runnable {
    final VrInfoListFragment fragment;

    ListDataChangedRunnable(VrInfoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.adapter.notifyDataSetChanged();
    }
}
