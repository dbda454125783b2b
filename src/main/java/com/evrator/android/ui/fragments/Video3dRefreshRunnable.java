/*
 * Posted by Video3dFragment to switch on the refresh spinner and then start a load through the
 * fragment's shared refresh listener.
 */
package com.evrator.android.ui.fragments;

class Video3dRefreshRunnable implements Runnable {
    final Video3dFragment fragment;

    Video3dRefreshRunnable(Video3dFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(true);
        fragment.refreshListener.onRefresh();
    }
}
