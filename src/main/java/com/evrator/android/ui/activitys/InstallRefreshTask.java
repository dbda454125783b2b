/*
 * Reloads DownloadActivity's whole list, as DownloadRefreshTask does, on the UI thread after an
 * app install or removal.
 */
package com.evrator.android.ui.activitys;

class InstallRefreshTask extends DownloadRefreshTask {

    InstallRefreshTask(DownloadActivity activity) {
        super(activity);
    }
}
