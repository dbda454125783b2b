/*
 * Sets the owner's progress to the raw percentage on whatever thread runs it, which is the UI
 * thread in the dialog.
 */
package com.evrator.android.ui.widget;

class ProgressUpdateRunnable implements Runnable {
    final DownloadProgressDialog owner;
    final int progress;

    ProgressUpdateRunnable(DownloadProgressDialog owner, int progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public void run() {
        owner.setProgress(progress);
    }
}
