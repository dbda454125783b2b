/*
 * Copies each animated float into a DownloadProgressBar as both its progress angle and its sweep
 * angle, then invalidates the bar so it redraws at the new angle.
 */
package com.evrator.android.ui.widget;

import android.animation.ValueAnimator;

class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final DownloadProgressBar progressBar;

    ProgressUpdateListener(DownloadProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast assumes the animator produces Float values.
        float value = (float) animation.getAnimatedValue();
        progressBar.progressAngle = value;
        progressBar.sweepAngle = value;
        progressBar.invalidate();
    }
}
