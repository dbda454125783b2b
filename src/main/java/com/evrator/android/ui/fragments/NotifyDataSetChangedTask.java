/*
 * Does the same full redraw as NotifyDataSetChangedRunnable, posted for Installed and Removed
 * install events.
 */
package com.evrator.android.ui.fragments;

class NotifyDataSetChangedTask implements Runnable {

    final GameListFragment owner;

    NotifyDataSetChangedTask(GameListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.adapter.notifyDataSetChanged();
    }
}
