/*
 * Reloads DownloadActivity's whole list on the UI thread after a DownloadRefreshEvent.
 */
package com.evrator.android.ui.activitys;

class DownloadRefreshTask implements Runnable {
    final DownloadActivity activity;

    DownloadRefreshTask(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadDownloads();
    }
}
