/*
 * Confirm handler for the first-install dialog: it closes the manager's current dialog and
 * installs the downloaded home-app APK, using the application instance rather than an activity as
 * context.
 */
package com.evrator.android.logic.update2;

import android.content.DialogInterface;

import com.evrator.android.app.App;
import com.evrator.android.db.model.VrContent;
import com.evrator.android.utils.AppLauncher;

class ApkInstallListener implements DialogInterface.OnClickListener {
    final UpdateManager owner;
    final VrContent content;

    ApkInstallListener(UpdateManager updateManager, VrContent vr) {
        owner = updateManager;
        content = vr;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.dialog.dismiss();
        AppLauncher.installApk(App.getInstance(), content.getFilePath());
    }
}
