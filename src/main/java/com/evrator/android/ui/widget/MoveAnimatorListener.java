/*
 * Tracks one holder's move animation for its owning ItemAnimator. It keeps the offsets it was
 * created with, so a cancel can undo just the axes that moved.
 */
package com.evrator.android.ui.widget;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class MoveAnimatorListener extends BaseAnimatorListener {
    final ItemAnimator owner;
    final RecyclerView.ViewHolder holder;
    final int deltaX;
    final int deltaY;
    final ViewPropertyAnimatorCompat animator;

    MoveAnimatorListener(ItemAnimator owner, RecyclerView.ViewHolder holder, int deltaX, int deltaY, ViewPropertyAnimatorCompat animator) {
        this.owner = owner;
        this.holder = holder;
        this.deltaX = deltaX;
        this.deltaY = deltaY;
        this.animator = animator;
    }

    public void onAnimationStart(View view) {
        owner.dispatchMoveStarting(holder);
    }

    public void onAnimationCancel(View view) {
        // An axis with a zero delta was never translated, so only the moved axes snap back to 0;
        // for example, deltaX 40 with deltaY 0 resets X alone.
        if (this.deltaX != 0) {
            ViewCompat.setTranslationX(view, 0.0f);
        }
        if (this.deltaY != 0) {
            ViewCompat.setTranslationY(view, 0.0f);
        }
    }

    public void onAnimationEnd(View view) {
        // Clears itself and reports the finish, then removes the holder from pendingMoves so
        // dispatchFinishedWhenDone sees the move as done.
        this.animator.setListener(null);
        owner.dispatchMoveFinished(holder);
        owner.pendingMoves.remove(holder);
        owner.dispatchFinishedWhenDone();
    }
}
