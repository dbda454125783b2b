/*
 * Saves what LanActivity's edit dialog returns as a PC entry and reloads the grid; an entry
 * without an address is refused with a hint.
 */
package com.evrator.android.ui.activitys;

import android.text.TextUtils;

import com.evrator.android.R;
import com.evrator.android.db.model.FileItemEntity;
import com.evrator.android.ui.widget.FileItemEditListener;
import com.evrator.android.utils.ToastUtils;

class LanItemDialogListener implements FileItemEditListener {
    final LanActivity lanActivity;
    final FileItemEntity item;

    LanItemDialogListener(LanActivity lanActivity, FileItemEntity item) {
        this.lanActivity = lanActivity;
        this.item = item;
    }

    @Override
    public void onSave(FileItemEntity entity) {
        if (TextUtils.isEmpty(entity.getPath())) {
            ToastUtils.showToast(R.string.add_file_share_address_hint);
            return;
        }
        lanActivity.saveFileItem(entity);
        lanActivity.loadLocalFiles();
    }

    @Override
    public void onCancel() {
    }
}
