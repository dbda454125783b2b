/*
 * Posted to the UI thread after an app is installed or removed, it redraws every row of
 * VrInfoListFragment's list.
 */
package com.evrator.android.ui.fragments;

class InstallNotifyRunnable implements Runnable {
    final VrInfoListFragment fragment;

    InstallNotifyRunnable(VrInfoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.adapter.notifyDataSetChanged();
    }
}
