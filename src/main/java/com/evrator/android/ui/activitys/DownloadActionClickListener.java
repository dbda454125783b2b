/*
 * Handles a click on the game detail download progress bar according to the activity's current
 * downloadStatus, compared against DownloadManager status constants. It acts on the content's
 * download id and passes itemId only when restarting a paused download.
 */
package com.evrator.android.ui.activitys;

import android.app.DownloadManager;
import android.view.View;

import com.evrator.android.db.model.VrContent;
import com.evrator.android.download.DownloadTaskManager;
import com.evrator.android.logic.update.UpdateDialogs;

class DownloadActionClickListener implements View.OnClickListener {
    final GameDetailActivity gameDetail;
    final VrContent content;
    final long itemId;

    DownloadActionClickListener(GameDetailActivity gameDetail, VrContent content, long itemId) {
        this.gameDetail = gameDetail;
        this.content = content;
        this.itemId = itemId;
    }

    @Override
    public void onClick(View v) {
        // Running or pending pauses the download, paused calls UpdateDialogs.startDownload, and
        // failed resumes it. Each then removes the bar's click listener, so repeat taps do nothing
        // until a new one is set; success or any other status does nothing and keeps the listener.
        switch (gameDetail.downloadStatus) {
            case DownloadManager.STATUS_RUNNING:
            case DownloadManager.STATUS_PENDING:
                DownloadTaskManager.getInstance(this.gameDetail.activity).pauseDownload(this.content.getDownloadId());
                this.gameDetail.downloadProgressBar.setOnClickListener(null);
                return;
            case DownloadManager.STATUS_PAUSED:
                UpdateDialogs.startDownload(this.gameDetail.activity, this.content.getDownloadId(), this.itemId);
                this.gameDetail.downloadProgressBar.setOnClickListener(null);
                return;
            case DownloadManager.STATUS_FAILED:
                DownloadTaskManager.getInstance(this.gameDetail.activity).resumeDownload(this.content.getDownloadId());
                this.gameDetail.downloadProgressBar.setOnClickListener(null);
                return;
            default:
                break;
        }

    }
}
