/*
 * Listener for the overlay fade-in, mirroring the hide listener; its end callback only clears
 * fadeAnimator.
 */
package com.evrator.android.ui.gallery;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ShowAnimatorListener extends AnimatorListenerAdapter {
    final FullscreenGalleryActivity activity;

    ShowAnimatorListener(FullscreenGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // A cancelled fade-in snaps to full opacity, leaving the overlay shown for the next toggle
        // to fade out.
        activity.overlayView.setAlpha(1.0f);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.fadeAnimator = null;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Visibility flips at start rather than at end, so the overlay is VISIBLE while its alpha
        // rises from 0; the indicator is hidden at the same moment.
        activity.overlayView.setVisibility(View.VISIBLE);
        activity.indicator.setVisibility(View.GONE);
    }
}
