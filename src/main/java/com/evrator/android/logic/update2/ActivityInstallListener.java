/*
 * Confirm handler for the update dialog that UpdateManager shows over an older installed home app:
 * it closes the manager's current dialog and installs the stored APK with the activity as context.
 */
package com.evrator.android.logic.update2;

import android.app.Activity;
import android.content.DialogInterface;

import com.evrator.android.db.model.VrContent;
import com.evrator.android.utils.AppLauncher;

class ActivityInstallListener implements DialogInterface.OnClickListener {
    final UpdateManager owner;
    final Activity activity;
    final VrContent content;

    ActivityInstallListener(UpdateManager updateManager, Activity act, VrContent vr) {
        owner = updateManager;
        activity = act;
        content = vr;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This dismisses owner.dialog, which UpdateManager sets to this dialog before attaching
        // the listener.
        owner.dialog.dismiss();
        AppLauncher.installApk(activity, content.getFilePath());
    }
}
