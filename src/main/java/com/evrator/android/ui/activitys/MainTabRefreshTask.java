/*
 * Refreshes MainTabActivity's download badge; posted to the UI thread by the download event
 * handler.
 */
package com.evrator.android.ui.activitys;

class MainTabRefreshTask implements Runnable {
    final MainTabActivity owner;

    MainTabRefreshTask(MainTabActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refreshDownloadBadge();
    }
}
