/*
 * Runnable that shows an update percent on an AppLockFragment's progress bar and status text. It
 * rescales the percent so the bar moves only through the band from UpdateManager.MAX_PROGRESS up
 * to 100.
 */
package com.evrator.android.ui.fragments;

import android.view.View;

import com.evrator.android.logic.update2.UpdateManager;

/**
 * Shows the given progress on the ui.
 */
class ProgressUpdateTask implements Runnable {
    final AppLockFragment fragment;
    final int percent;

    ProgressUpdateTask(AppLockFragment fragment, int percent) {
        this.fragment = fragment;
        this.percent = percent;
    }

    @Override
    public void run() {
        // map percent onto the range from MAX_PROGRESS up to 100
        int output = UpdateManager.MAX_PROGRESS + percent * (100 - UpdateManager.MAX_PROGRESS) / 100;
        // Multiplying before the integer division keeps precision. Percent 0 gives exactly
        // MAX_PROGRESS and percent 100 gives 100.
        fragment.progressBar.setProgress(output);
        fragment.lockStatusText.setText(UpdateManager.getInstance().formatProgressText(output));
        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.lockStatusText.setVisibility(View.VISIBLE);
    }
}
