/*
 * Tracks the incoming holder of a change animation and reports its start and end through the
 * owner's change dispatches, passing the flag true.
 */
package com.evrator.android.ui.widget;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.view.View;

class ChangeNewHolderListener extends BaseAnimatorListener {
    final ItemAnimator owner;
    final ChangeInfo changeInfo;
    final ViewPropertyAnimatorCompat animator;

    ChangeNewHolderListener(ItemAnimator owner, ChangeInfo changeInfo, ViewPropertyAnimatorCompat animator) {
        this.owner = owner;
        this.changeInfo = changeInfo;
        this.animator = animator;
    }

    public void onAnimationStart(View view) {
        owner.dispatchChangeStarting(changeInfo.newHolder, true);
    }

    public void onAnimationEnd(View view) {
        this.animator.setListener(null);
        // Alpha and both translations are reset on the view the animation ran on, leaving it at
        // rest before the new holder is reported finished and dropped from pendingChanges.
        ViewCompat.setAlpha(view, 1.0f);
        ViewCompat.setTranslationX(view, 0.0f);
        ViewCompat.setTranslationY(view, 0.0f);
        owner.dispatchChangeFinished(changeInfo.newHolder, true);
        owner.pendingChanges.remove(changeInfo.newHolder);
        owner.dispatchFinishedWhenDone();
    }
}
