/*
 * Handles the buttons of the retry dialog built in UpdateDialogs, keeping the context and task id
 * needed to resume that download.
 */
package com.evrator.android.logic.update;

import android.content.Context;
import android.content.DialogInterface;

import com.evrator.android.download.DownloadTaskManager;

final class DownloadConfirmListener implements DialogInterface.OnClickListener {

    final Context context;
    final long taskId;

    DownloadConfirmListener(Context context, long taskId) {
        this.context = context;
        this.taskId = taskId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button resumes the task; the negative button and any other value leave
        // the task as it is.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // continue
                DownloadTaskManager.getInstance(context)
                        .resumeDownload(true, true, taskId);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                //cancel
                break;
        }
    }
}
