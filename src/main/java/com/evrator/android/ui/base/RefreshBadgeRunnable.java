/*
 * Posted with runOnUiThread by the download-event handler so the badge is refreshed on the UI
 * thread.
 */
package com.evrator.android.ui.base;

class RefreshBadgeRunnable implements Runnable {
    final BaseCompatActivity activity;

    RefreshBadgeRunnable(BaseCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshDownloadBadge();
    }
}
