/*
 * Posted by VrVideoFragment to turn on the refresh spinner and then start a load through the
 * fragment's shared refresh listener.
 */
package com.evrator.android.ui.fragments;

class VrVideoRefreshRunnable implements Runnable {
    final VrVideoFragment fragment;

    VrVideoRefreshRunnable(VrVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(true);
        fragment.refreshListener.onRefresh();

    }
}
