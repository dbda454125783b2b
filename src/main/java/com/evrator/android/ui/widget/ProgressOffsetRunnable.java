/*
 * Maps a raw 0 to 100 percentage into the range minProgress to 100 before setting it; with
 * minProgress 70, an input of 50 becomes 70 + 1500/100 = 85.
 */
package com.evrator.android.ui.widget;

class ProgressOffsetRunnable implements Runnable {
    final DownloadProgressDialog owner;
    final int progress;

    ProgressOffsetRunnable(DownloadProgressDialog owner, int progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public void run() {
        owner.setProgress(DownloadProgressDialog.minProgress + (progress * (100- DownloadProgressDialog.minProgress)) / 100);
    }
}
