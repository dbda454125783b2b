/*
 * Tracks the outgoing holder of a change animation and reports it through the owner's change
 * dispatches, passing the flag false.
 */
package com.evrator.android.ui.widget;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.view.View;

class ChangeOldHolderListener extends BaseAnimatorListener {
    final ItemAnimator owner;
    final ChangeInfo changeInfo;
    final ViewPropertyAnimatorCompat animator;
    /**
     * The end callback resets this stored view, not the view the callback receives.
     */
    final View view;

    ChangeOldHolderListener(ItemAnimator owner, ChangeInfo changeInfo, ViewPropertyAnimatorCompat animator, View view) {
        this.owner = owner;
        this.changeInfo = changeInfo;
        this.animator = animator;
        this.view = view;
    }

    public void onAnimationStart(View view) {
        owner.dispatchChangeStarting(changeInfo.oldHolder, false);
    }

    public void onAnimationEnd(View view) {
        this.animator.setListener(null);
        // Alpha and translations return to rest before the old holder is reported finished and
        // removed from pendingChanges.
        ViewCompat.setAlpha(this.view, 1.0f);
        ViewCompat.setTranslationX(this.view, 0.0f);
        ViewCompat.setTranslationY(this.view, 0.0f);
        owner.dispatchChangeFinished(changeInfo.oldHolder, false);
        owner.pendingChanges.remove(changeInfo.oldHolder);
        owner.dispatchFinishedWhenDone();
    }
}
