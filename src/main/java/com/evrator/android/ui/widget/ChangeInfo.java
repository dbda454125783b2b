/*
 * One pending change animation of ItemAnimator: the outgoing and incoming holders and the
 * position the item moves from and to.
 */
package com.evrator.android.ui.widget;

import android.support.v7.widget.RecyclerView;

class ChangeInfo {
    RecyclerView.ViewHolder oldHolder, newHolder;
    int fromX, fromY, toX, toY;

    ChangeInfo(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
               int fromX, int fromY, int toX, int toY) {
        this.oldHolder = oldHolder;
        this.newHolder = newHolder;
        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.toY = toY;
    }
}
