/*
 * Carries out a confirmed delete. A completed download (code 8) is removed with
 * removeDownload(true, id), the content's download id is reset, and the content record is deleted
 * only for hidden content. Any other status uses deleteDownload and deletes the content record
 * whenever one exists. The list is then reloaded, and deletion statistics with the adapter's
 * status name are reported when the content is known.
 */
package com.evrator.android.ui.adapter;

import android.content.DialogInterface;

import com.evrator.android.contentcache.ContentDbWriter;
import com.evrator.android.db.api.ContentDbManager;
import com.evrator.android.download.DownloadTaskManager;
import com.evrator.android.logic.StatisticsUtils;
import com.evrator.android.ui.activitys.DownloadActivity;
import com.xunlei.download.DownloadManager;

class DeleteDialogListener implements DialogInterface.OnClickListener {

    final DownloadDeleteClickListener owner;

    DeleteDialogListener(DownloadDeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Any other button, such as cancel, does nothing.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (owner.status == DownloadManager.STATUS_SUCCESSFUL) {
                DownloadTaskManager.getInstance(owner.holder.adapter.activity).removeDownload(true, owner.item.id);
                ContentDbWriter.resetDownloadIdById(owner.item.id);

                if (owner.content != null && owner.content.isHide()) {
                    ContentDbManager.getInstance().deleteByContentId(owner.content.getContentId());
                }
            } else {
                DownloadTaskManager.getInstance(owner.holder.adapter.activity).deleteDownload(owner.item.id);
                if (owner.content != null) {
                    ContentDbManager.getInstance().deleteByContentId(owner.content.getContentId());
                }

            }

            ((DownloadActivity) owner.holder.adapter.activity).loadDownloads();

            if (owner.content != null) {
                StatisticsUtils.getInstance().reportDeleteState(
                        owner.content.getContentId(),
                        owner.holder.adapter.statusName(owner.status)
                );
                StatisticsUtils.getInstance().reportDeleteDownload(owner.content.getContentId());
            }
        }
    }
}
