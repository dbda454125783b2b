/*
 * Runnable that only calls updateDownloadButton on the GameDetailActivity passed in at
 * construction.
 */
package com.evrator.android.ui.activitys;

class GameRefreshRunnable implements Runnable  {
        @Override
        public void run() {
            activity.updateDownloadButton();
        }

    final GameDetailActivity activity;

    GameRefreshRunnable(GameDetailActivity activity) {
        this.activity = activity;
    }
}
