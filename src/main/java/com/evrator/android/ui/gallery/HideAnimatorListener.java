/*
 * Listener for the overlay fade-out. A cancel snaps alpha to 0. The end callback, which also runs
 * after a cancel, hides the overlay, shows the page indicator and clears the activity's
 * fadeAnimator, marking that no fade is running.
 */
package com.evrator.android.ui.gallery;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideAnimatorListener extends AnimatorListenerAdapter {
    final FullscreenGalleryActivity activity;

    HideAnimatorListener(FullscreenGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        activity.overlayView.setAlpha(0.0f);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.overlayView.setVisibility(View.GONE);
        activity.indicator.setVisibility(View.VISIBLE);
        activity.fadeAnimator = null;
    }
}
