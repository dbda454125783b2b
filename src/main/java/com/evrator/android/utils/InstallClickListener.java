/*
 * Confirm button of the self-update install dialog: hands the downloaded package to the system
 * installer.
 */
package com.evrator.android.utils;

import android.view.View;

class InstallClickListener implements View.OnClickListener {
    final UpdateManager owner;
    final String filePath;

    InstallClickListener(UpdateManager owner, String filePath) {
        this.owner = owner;
        this.filePath = filePath;
    }

    @Override
    public void onClick(View v) {
        AppLauncher.installApk(owner.activity, filePath);
    }
}
