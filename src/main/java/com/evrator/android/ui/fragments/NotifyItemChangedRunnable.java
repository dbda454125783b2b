/*
 * Redraws one row of GameListFragment's adapter and passes the download item as payload, so the
 * adapter can do a partial rebind; it is posted from updateItem.
 */
package com.evrator.android.ui.fragments;

class NotifyItemChangedRunnable implements Runnable {

    final GameListFragment owner;
    final int position;
    final Object payload;

    NotifyItemChangedRunnable(GameListFragment owner, int position, Object payload) {
        this.owner = owner;
        this.position = position;
        this.payload = payload;
    }

    @Override
    public void run() {
        this.owner.adapter.notifyItemChanged(this.position, this.payload);
    }
}
