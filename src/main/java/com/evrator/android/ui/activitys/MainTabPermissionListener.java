/*
 * Outcome of MainTabActivity's storage permission request: once granted, the update checks and
 * the duplicate-app dialog of checkForUpdates run; a refusal is only logged.
 */
package com.evrator.android.ui.activitys;

import com.evrator.android.app.Logger;
import com.evrator.android.ui.base.PermissionCallback;

import java.util.Arrays;

class MainTabPermissionListener implements PermissionCallback {
    final MainTabActivity owner;

    MainTabPermissionListener(MainTabActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        owner.checkForUpdates();
    }

    @Override
    public void onPermissionsResult(int requestCode, int[] grantResults) {
        Logger.getInstance().warnArgs("storage permission refused", requestCode, Arrays.toString(grantResults));
    }
}
