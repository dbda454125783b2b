/*
 * Empty view-animation listener that ItemAnimator's per-holder listeners extend, overriding only
 * the callbacks they need.
 */
package com.evrator.android.ui.widget;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

class BaseAnimatorListener implements ViewPropertyAnimatorListener {

    @Override
    public void onAnimationStart(View view) {
    }

    @Override
    public void onAnimationEnd(View view) {
    }

    @Override
    public void onAnimationCancel(View view) {
    }
}
