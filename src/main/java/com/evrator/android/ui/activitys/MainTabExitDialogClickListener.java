/*
 * "Exit" button of MainTabActivity's duplicate-app dialog: closes the main screen.
 */
package com.evrator.android.ui.activitys;

import android.content.DialogInterface;

class MainTabExitDialogClickListener implements DialogInterface.OnClickListener {
    final MainTabActivity owner;

    MainTabExitDialogClickListener(MainTabActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.finish();
    }
}
