/*
 * Performs the action a content row's button was bound to. Its constants are its own action codes,
 * separate from the download manager's translated status, and ContentBinder maps one onto the
 * other. Install and launch use the clicked view's context, while download calls use the context
 * stored at bind time and the content's download id. Every handled action is reported to
 * StatisticsUtils by name.
 */
package com.evrator.android.ui.adapter;

import android.content.Context;
import android.view.View;

import com.evrator.android.db.model.VrContent;
import com.evrator.android.download.DownloadTaskManager;
import com.evrator.android.logic.StatisticsUtils;
import com.evrator.android.logic.update.UpdateDialogs;
import com.evrator.android.utils.AppLauncher;

final class ContentActionListener implements View.OnClickListener {

    /**
     * These values differ from the translated download codes, so a raw status must never be passed
     * in directly.
     */
    public static final int READY_DOWNLOAD = 7;
    public static final int DOWNLOADING = 1;
    public static final int DOWNLOAD_WAITING = 2;
    public static final int DOWNLOAD_PAUSED = 3;
    public static final int DOWNLOAD_FAILED = 4;
    public static final int INSTALL_APK = 5;
    public static final int READY_LAUNCH = 6;

    final int action;
    final VrContent content;
    final Context context;
    final long reason;

    ContentActionListener(int action, VrContent content, Context context, long reason) {
        this.action = action;
        this.content = content;
        this.context = context;
        this.reason = reason;
    }

    @Override
    public void onClick(View view) {

        // The action is fixed when the listener is created, so a click reflects the state at the
        // last bind.
        switch (action) {
            case INSTALL_APK:
                AppLauncher.installApk(view.getContext(), content.getFilePath());
                StatisticsUtils.getInstance().reportButtonClick("install");
                break;

            case READY_LAUNCH:
                AppLauncher.launchAppAndRecord(view.getContext(), content.packageName);
                StatisticsUtils.getInstance().reportButtonClick("launch");
                break;

            // Both running states pause the task.
            case DOWNLOADING:
            case DOWNLOAD_WAITING:
                DownloadTaskManager.getInstance(context).pauseDownload(content.getDownloadId());
                StatisticsUtils.getInstance().reportButtonClick("pause");
                break;

            // A paused task resumes through UpdateDialogs, which also receives the pause reason.
            case DOWNLOAD_PAUSED:
                UpdateDialogs.startDownload(context, content.getDownloadId(), reason);
                StatisticsUtils.getInstance().reportButtonClick("resume");
                break;

            case DOWNLOAD_FAILED:
                DownloadTaskManager.getInstance(context).resumeDownload(content.getDownloadId());
                StatisticsUtils.getInstance().reportButtonClick("failed_resume");
                break;

            case READY_DOWNLOAD:
            default:
                break;
        }
    }
}
