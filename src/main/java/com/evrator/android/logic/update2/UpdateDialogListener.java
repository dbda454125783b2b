/*
 * Handles the update dialog. Declining closes the activity only when the update is forced and
 * otherwise does nothing; accepting marks the update as accepted, starts the sign request and
 * progress loop, and shows a downloading toast.
 */
package com.evrator.android.logic.update2;

import android.app.Activity;
import android.content.DialogInterface;

import com.evrator.android.R;
import com.evrator.android.app.Logger;
import com.evrator.android.utils.ToastUtils;

class UpdateDialogListener implements DialogInterface.OnClickListener {
    final UpdateManager owner;

    final boolean forceUpdate;
    final Activity activity;

    UpdateDialogListener(UpdateManager updateManager, boolean force, Activity act) {
        owner = updateManager;
        forceUpdate = force;
        activity = act;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            if (forceUpdate) {  // 不进行升级，则直接退出应用
                Logger.getInstance().infoArgs(UpdateManager.TAG, "拒绝更新，强制退出");
                activity.finish();
            }
        } else {
            // This must be set before polling starts so formatProgressText uses its second prefix;
            // the install path through SignDialogListener never sets it.
            owner.updateAccepted = true;
            owner.startDownloadPolling();
            ToastUtils.showToast(R.string.update_downloading_default_tips);
        }
    }
}
