/*
 * Reloads DownloadActivity's whole list, as DownloadRefreshTask does, on the UI thread after a
 * download that reached status 200.
 */
package com.evrator.android.ui.activitys;

class DownloadFinishedRefreshTask extends DownloadRefreshTask {

    DownloadFinishedRefreshTask(DownloadActivity activity) {
        super(activity);
    }
}
