/*
 * Reloads DownloadActivity's whole list on the UI thread after an app install or removal.
 */
package com.evrator.android.ui.activitys;

class DownloadRefreshTaskThird implements Runnable {
    final DownloadActivity activity;

    DownloadRefreshTaskThird(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadDownloads();
    }
}
