/*
 * Redraws one row of DownloadActivity's list on the UI thread. The row's record goes along as the
 * payload, so DownloadHolder refreshes the progress without reloading the thumbnail.
 */
package com.evrator.android.ui.activitys;

class DownloadItemChangeTask implements Runnable {
    final DownloadActivity activity;
    final int position;

    DownloadItemChangeTask(DownloadActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        activity.adapter.notifyItemChanged(position, activity.adapter.getItem(position));
    }
}
