/*
 * "Confirm" button of MainTabActivity's duplicate-app dialog: closes the dialog and stays.
 */
package com.evrator.android.ui.activitys;

import android.content.DialogInterface;

class MainTabConfirmDialogClickListener implements DialogInterface.OnClickListener {
    final MainTabActivity owner;

    MainTabConfirmDialogClickListener(MainTabActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
