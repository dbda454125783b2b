/*
 * A Runnable that calls updateDownloadButton on the GameDetailActivity it was built with when it
 * is run.
 */
package com.evrator.android.ui.activitys;

class GameDetailReloadRunnable implements Runnable {

    final GameDetailActivity owner;

    GameDetailReloadRunnable(GameDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.updateDownloadButton();
    }
}
