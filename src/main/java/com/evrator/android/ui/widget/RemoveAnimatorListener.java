/*
 * Tracks one holder's remove animation for its owning ItemAnimator, forwarding the animation's
 * start and end as remove dispatches.
 */
package com.evrator.android.ui.widget;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class RemoveAnimatorListener extends BaseAnimatorListener {
    final ItemAnimator owner;
    final RecyclerView.ViewHolder holder;
    final ViewPropertyAnimatorCompat animator;

    RemoveAnimatorListener(ItemAnimator owner, RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animator) {
        this.owner = owner;
        this.holder = holder;
        this.animator = animator;
    }

    public void onAnimationStart(View view) {
        owner.dispatchRemoveStarting(holder);
    }

    public void onAnimationEnd(View view) {
        // Clears itself first so later runs of this animator skip it, and resets alpha to 1 so the
        // faded view is opaque again before the finish is reported.
        this.animator.setListener(null);
        ViewCompat.setAlpha(view, 1.0f);
        owner.dispatchRemoveFinished(holder);
        // The holder leaves pendingRemoves before dispatchFinishedWhenDone runs, so that check
        // already counts this removal as done.
        owner.pendingRemoves.remove(holder);
        owner.dispatchFinishedWhenDone();
    }

}
