/*
 * Eases the bar's current progress toward its target: each frame moves it by the animated fraction
 * of the remaining gap, then invalidates the bar.
 */
package com.evrator.android.ui.widget;

import android.animation.ValueAnimator;

class ProgressInterpolationListener implements ValueAnimator.AnimatorUpdateListener {
    final DownloadProgressBar progressBar;

    ProgressInterpolationListener(DownloadProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (float) animation.getAnimatedValue();
        // Example: current 20, target 60 and fraction 0.25 give 20 + 0.25 * 40 = 30. A fraction of
        // 1 lands exactly on the target.
        progressBar.currentProgress += fraction * (progressBar.targetProgress - progressBar.currentProgress);
        progressBar.invalidate();
    }
}
