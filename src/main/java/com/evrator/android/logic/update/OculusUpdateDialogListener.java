/*
 * Reacts to any button of the update selection dialog by downloading the checked entries of the
 * owner's list.
 */
package com.evrator.android.logic.update;

import android.content.DialogInterface;

import com.evrator.android.R;
import com.evrator.android.utils.ToastUtils;

class OculusUpdateDialogListener implements DialogInterface.OnClickListener {

    final OculusUpdateCallback parent;

    OculusUpdateDialogListener(OculusUpdateCallback callback) {
        parent = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With nothing checked, only a hint is shown and this listener does not dismiss the
        // dialog.
        if (parent.owner.hasChecked()) {
            parent.owner.downloadChecked(parent.owner.updateList);
            ToastUtils.showToast(R.string.hint_this_download_follow_tab);
            dialog.dismiss();
        } else {
            ToastUtils.showToast(R.string.hint_choose_any_one);
        }
    }
}
