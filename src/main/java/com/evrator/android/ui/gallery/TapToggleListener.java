/*
 * Gesture callback that shows or hides the gallery overlay on a single tap. The confirmed variant
 * waits out the double-tap timeout, so a double tap does not toggle it.
 */
package com.evrator.android.ui.gallery;

import android.view.GestureDetector;
import android.view.MotionEvent;

class TapToggleListener extends GestureDetector.SimpleOnGestureListener {
    final FullscreenGalleryActivity activity;

    TapToggleListener(FullscreenGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        activity.toggleControls();
        return true;
    }
}
