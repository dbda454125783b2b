/*
 * Handles the sign-agreement dialog shown when the home app is missing. Declining stores Gear VR
 * as disabled, which makes isGearVrReady false so checkForUpdate stops offering it; any other
 * button starts the sign request and the progress loop.
 */
package com.evrator.android.logic.update2;

import android.content.DialogInterface;

import com.evrator.android.R;
import com.evrator.android.utils.ToastUtils;

class SignDialogListener implements DialogInterface.OnClickListener {
    final UpdateManager owner;

    SignDialogListener(UpdateManager updateManager) {
        owner = updateManager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            GearVrHelper.setGearVrEnabled(false);
        } else {
            owner.startDownloadPolling();
            ToastUtils.showToast(R.string.xloading3d);
        }
    }
}
