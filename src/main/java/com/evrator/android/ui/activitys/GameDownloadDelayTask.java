/*
 * Delayed task, posted by GameDownloadClickListener, that refreshes the owning
 * GameDetailActivity's download button once it runs.
 */
package com.evrator.android.ui.activitys;

class GameDownloadDelayTask implements Runnable {
            @Override
            public void run() {
                listener.activity.updateDownloadButton();
            }

    final GameDownloadClickListener listener;

    GameDownloadDelayTask(GameDownloadClickListener listener) {
        this.listener = listener;
    }
}
