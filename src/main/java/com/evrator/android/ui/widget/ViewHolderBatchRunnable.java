/*
 * Runs a queued batch of removals: each holder in the list goes to ItemAnimator.animateRemoveImpl
 * with the owner, then the list is emptied and dropped from the owner's batches.
 */
package com.evrator.android.ui.widget;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

class ViewHolderBatchRunnable implements Runnable {
    final ItemAnimator owner;
    final ArrayList<RecyclerView.ViewHolder> holders;

    ViewHolderBatchRunnable(ItemAnimator owner, ArrayList<RecyclerView.ViewHolder> holders) {
        this.owner = owner;
        this.holders = holders;
    }

    public void run() {
        for (RecyclerView.ViewHolder holder : holders) {
            ItemAnimator.animateRemoveImpl(owner, holder);
        }
        holders.clear();
        owner.batches.remove(holders);
    }
}
