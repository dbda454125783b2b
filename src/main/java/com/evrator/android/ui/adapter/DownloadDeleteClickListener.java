/*
 * Opens a delete confirmation dialog for one download row. It carries the row's holder, translated
 * status, item and content, so that DeleteDialogListener can act on them when the user confirms.
 * The dialog has an empty message and delete and cancel buttons.
 */
package com.evrator.android.ui.adapter;

import android.view.View;

import com.evrator.android.R;
import com.evrator.android.db.model.VrContent;
import com.evrator.android.download.DownloadItemInfo;
import com.evrator.android.ui.widget.ConfirmDialog2;

class DownloadDeleteClickListener implements View.OnClickListener {

    final DownloadHolder holder;
    final int status;
    final DownloadItemInfo item;
    final VrContent content;

    DownloadDeleteClickListener(DownloadHolder holder, int status, DownloadItemInfo item, VrContent content) {
        this.holder = holder;
        this.status = status;
        this.item = item;
        this.content = content;
    }

    @Override
    public void onClick(View view) {
        // The dialog listener gets this instance and reads its fields only when a dialog button is
        // pressed.
        ConfirmDialog2 dialog = new ConfirmDialog2(
                holder.adapter.activity,
                R.string.dialog_title_delete,
                "",
                R.string.dialog_btn_name_delete,
                R.string.dialog_btn_name_cancel,
                new DeleteDialogListener(DownloadDeleteClickListener.this)
        );
        dialog.show();
    }
}
