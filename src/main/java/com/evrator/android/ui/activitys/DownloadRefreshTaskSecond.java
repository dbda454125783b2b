/*
 * Reloads DownloadActivity's whole list on the UI thread after a download that reached status 200.
 */
package com.evrator.android.ui.activitys;

class DownloadRefreshTaskSecond implements Runnable {
    final DownloadActivity activity;

    DownloadRefreshTaskSecond(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadDownloads();
    }
}
