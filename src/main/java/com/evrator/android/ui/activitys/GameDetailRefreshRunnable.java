/*
 * A Runnable that calls updateDownloadButton on the GameDetailActivity it was built with when it
 * is run.
 */
package com.evrator.android.ui.activitys;

class GameDetailRefreshRunnable implements Runnable {

    final GameDetailActivity owner;

    GameDetailRefreshRunnable(GameDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.updateDownloadButton();
    }
}
