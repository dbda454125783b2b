/*
 * On each frame, reads an int alpha from the stored animator and maps it through the bar's
 * fillAlpha and strokeAlpha. The two results become the fill and stroke paint alphas, applied
 * after both paints are reset to the bar's color.
 */
package com.evrator.android.ui.widget;

import android.animation.ValueAnimator;

class ColorAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final DownloadProgressBar progressBar;
    final ValueAnimator animator;

    ColorAlphaUpdateListener(DownloadProgressBar progressBar, ValueAnimator animator) {
        this.progressBar = progressBar;
        this.animator = animator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Reads the stored animator, not the callback argument; the two are the same only when
        // this listener is registered on that animator.
        int alpha = (int) animator.getAnimatedValue();
        int fillColorAlpha = progressBar.fillAlpha(alpha);
        int edgeColorAlpha = progressBar.strokeAlpha(alpha);

        // setColor also replaces the alpha channel, so the color is set first and the computed
        // alphas afterward.
        progressBar.fillPaint.setColor(progressBar.color);
        progressBar.strokePaint.setColor(progressBar.color);

        progressBar.fillPaint.setAlpha(fillColorAlpha);
        progressBar.strokePaint.setAlpha(edgeColorAlpha);
    }
}
