/*
 * Runnable that copies UpdateManager's current progress value and text onto an AppLockFragment's
 * bar and status label, then makes both visible.
 */
package com.evrator.android.ui.fragments;

import android.view.View;

import com.evrator.android.logic.update2.UpdateManager;

/**
 * Shows the current progress on the ui.
 */
class InitialProgressTask implements Runnable {
    final AppLockFragment fragment;

    InitialProgressTask(AppLockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.lockStatusText.setText(UpdateManager.getInstance().getProgressText(fragment.getActivity()));
        // The stored progress is applied as is, with none of the rescaling ProgressUpdateTask
        // does.
        fragment.progressBar.setProgress(UpdateManager.getInstance().getProgress());
        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.lockStatusText.setVisibility(View.VISIBLE);
    }
}
