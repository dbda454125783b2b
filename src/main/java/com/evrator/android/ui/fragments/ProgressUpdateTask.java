/*
 * UI-thread task that sets AppLockFragment's progress bar to the truncated percent computed in the
 * DownloadItemEvent handler, from 0 to 100 for normal sizes.
 */
package com.evrator.android.ui.fragments;

class ProgressUpdateTask implements Runnable {
    final AppLockFragment fragment;
    final int percent;

    ProgressUpdateTask(AppLockFragment fragment, int percent) {
        this.fragment = fragment;
        this.percent = percent;
    }

    @Override
    public void run() {
        this.fragment.progressBar.setProgress(this.percent);
    }
}
