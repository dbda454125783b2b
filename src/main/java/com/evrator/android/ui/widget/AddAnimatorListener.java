/*
 * Tracks one holder's add animation for its owning ItemAnimator. Start and end become add
 * dispatches, and the end drops the holder from pendingAdds before asking the owner whether all
 * work is finished.
 */
package com.evrator.android.ui.widget;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class AddAnimatorListener extends BaseAnimatorListener {
    final ItemAnimator owner;
    final RecyclerView.ViewHolder holder;
    final ViewPropertyAnimatorCompat animator;

    AddAnimatorListener(ItemAnimator owner, RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animator) {
        this.owner = owner;
        this.holder = holder;
        this.animator = animator;
    }

    public void onAnimationStart(View view) {
        owner.dispatchAddStarting(holder);
    }

    public void onAnimationCancel(View view) {
        // Only a cancelled add restores full alpha, so an interrupted fade-in never leaves the
        // view partly transparent.
        ViewCompat.setAlpha(view, 1.0f);
    }

    public void onAnimationEnd(View view) {
        this.animator.setListener(null);
        owner.dispatchAddFinished(holder);
        owner.pendingAdds.remove(holder);
        owner.dispatchFinishedWhenDone();
    }
}
