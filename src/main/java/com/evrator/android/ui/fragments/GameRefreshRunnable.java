/*
 * Turns on the GameFragment's spinner and then calls its refresh listener directly, starting a
 * load exactly as a user pull would.
 */
package com.evrator.android.ui.fragments;

class GameRefreshRunnable implements Runnable {

    final GameFragment owner;

    GameRefreshRunnable(GameFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refreshLayout.setRefreshing(true);
        owner.refreshListener.onRefresh();
    }
}
