/*
 * Handles the action button of a download row, using the status, item, content and reason captured
 * by DownloadHolder at bind time. Codes 1 and 2 pause, 4 resumes through UpdateDialogs with the
 * stored reason, 16 resumes through the task manager, and 8 picks install, open or play from the
 * button's current label. Each handled action is reported to StatisticsUtils with the content id,
 * type and an action name.
 */
package com.evrator.android.ui.adapter;

import android.content.Context;
import android.view.View;

import com.evrator.android.R;
import com.evrator.android.db.model.VrContent;
import com.evrator.android.download.DownloadItemInfo;
import com.evrator.android.download.DownloadTaskManager;
import com.evrator.android.logic.StatisticsUtils;
import com.evrator.android.logic.update.UpdateDialogs;
import com.evrator.android.utils.AppLauncher;
import com.xunlei.download.DownloadManager;

class ActionClickListener implements View.OnClickListener {

    final DownloadHolder holder;
    final int status;
    final Context context;
    final VrContent content;
    final DownloadItemInfo item;
    final long reason;

    ActionClickListener(DownloadHolder holder,
                        int status,
                        Context context,
                        VrContent content,
                        DownloadItemInfo item,
                        long reason) {
        this.holder = holder;
        this.status = status;
        this.context = context;
        this.content = content;
        this.item = item;
        this.reason = reason;
    }

    @Override
    public void onClick(View view) {
        // The status is the translated code from the last bind, so a click made after the download
        // has moved on still acts on the old state until the row is rebound.
        switch (status) {
            case DownloadManager.STATUS_PENDING:
            case DownloadManager.STATUS_RUNNING:
                DownloadTaskManager.getInstance(holder.adapter.activity).pauseDownload(item.id);
                StatisticsUtils.getInstance().reportDownloadTaskOpen(
                        content.getContentId(),
                        content.getType(),
                        "pause"
                );
                break;

            // A paused task resumes through UpdateDialogs, which also receives the pause reason,
            // rather than going straight to the task manager.
            case DownloadManager.STATUS_PAUSED:
                UpdateDialogs.startDownload(context, item.id, reason);

                StatisticsUtils.getInstance().reportDownloadTaskOpen(
                        content.getContentId(),
                        content.getType(),
                        "resume"
                );
                break;

            case DownloadManager.STATUS_FAILED:
                DownloadTaskManager.getInstance(holder.adapter.activity).resumeDownload(item.id);
                StatisticsUtils.getInstance().reportDownloadTaskOpen(
                        content.getContentId(),
                        content.getType(),
                        "failed_resume"
                );
                break;
            case DownloadManager.STATUS_SUCCESSFUL:
                // Reads the label that DownloadHolder set for code 8 and compares it with the
                // localized strings, so these three texts must stay distinct; a label matching
                // none of them does nothing.
                if (holder.actionButton.getText().equals(context.getString(R.string.download_btn_name_install))) {
                    AppLauncher.installApk(context, content.filePath);

                    StatisticsUtils.getInstance().reportDownloadTaskOpen(
                            content.getContentId(),
                            content.getType(),
                            "install"
                    );
                } else if (holder.actionButton.getText().equals(context.getString(R.string.download_btn_name_open))) {
                    AppLauncher.launchApp(context, content.getPackageName());

                    StatisticsUtils.getInstance().reportDownloadTaskOpen(
                            content.getContentId(),
                            content.getType(),
                            "open"
                    );
                } else if (holder.actionButton.getText().equals(context.getString(R.string.download_btn_name_play))) {
                    StatisticsUtils.getInstance().reportDownloadTaskOpen(
                            content.getContentId(),
                            content.getType(),
                            "play"
                    );
                }
                break;

            // Any other code ignores the click.
            default:
                break;
        }
    }
}
