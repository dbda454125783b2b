/*
 * Runs a queued batch of removals: each holder in the list goes to ItemAnimator.animateRemoveImpl
 * with the owner, then the list is emptied and dropped from the owner's batches.
 */
package com.evrator.android.ui.widget;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

class ViewHolderBatchRunnable implements Runnable {
    final ItemAnimator owner;
    final ArrayList holders;

    ViewHolderBatchRunnable(ItemAnimator owner, ArrayList holders) {
        this.owner = owner;
        this.holders = holders;
    }

    public void run() {
        for (RecyclerView.ViewHolder holder : (ArrayList<RecyclerView.ViewHolder>) holders) {
            ItemAnimator.animateRemoveImpl(owner, holder);
        }
        holders.clear();
        owner.batches.remove(holders);
    }
}
