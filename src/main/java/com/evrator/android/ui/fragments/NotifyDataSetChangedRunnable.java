/*
 * Redraws every row of GameListFragment's adapter; it is posted through runOnUiThread for each
 * DownloadRefreshEvent.
 */
package com.evrator.android.ui.fragments;

class NotifyDataSetChangedRunnable implements Runnable {

    final GameListFragment owner;

    NotifyDataSetChangedRunnable(GameListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.adapter.notifyDataSetChanged();
    }
}
