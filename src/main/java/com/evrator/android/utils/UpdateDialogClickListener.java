/*
 * Buttons of the self-update prompt: confirm starts the download of the offered item with its
 * progress dialog; the other button exits the app for a forced update and otherwise tells the
 * starter that the user cancelled.
 */
package com.evrator.android.utils;

import android.content.DialogInterface;

import com.evrator.android.network.models.Update;

class UpdateDialogClickListener implements DialogInterface.OnClickListener {
    final UpdateManager owner;
    final boolean forceUpdate;
    final Update.UpdateItem updateItem;
    final String contentId;

    UpdateDialogClickListener(UpdateManager owner, boolean forceUpdate, Update.UpdateItem updateItem,
            String contentId) {
        this.owner = owner;
        this.forceUpdate = forceUpdate;
        this.updateItem = updateItem;
        this.contentId = contentId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            owner.startDownload(updateItem.downloadUrl, contentId, updateItem.versionCode, -1L);
        } else if (forceUpdate) {
            owner.activity.finish();
        } else if (owner.updateListener != null) {
            owner.updateListener.onCancel();
        }
    }
}
