/*
 * Touch listener that feeds every pager touch event to a gesture detector, so taps can be
 * recognised alongside swipes.
 */
package com.evrator.android.ui.gallery;

import android.support.v4.view.GestureDetectorCompat;
import android.view.MotionEvent;
import android.view.View;

class TouchForwardingListener implements View.OnTouchListener {
    final FullscreenGalleryActivity activity;
    final GestureDetectorCompat gestureDetector;

    TouchForwardingListener(FullscreenGalleryActivity activity, GestureDetectorCompat gestureDetector) {
        this.activity = activity;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // When this returns false, the ViewPager still handles the event itself, which keeps
        // swiping working.
        return gestureDetector.onTouchEvent(event);
    }
}
