/*
 * Key listener MainTabActivity gives its UpdateManager for the update dialogs: the back key goes to
 * the activity's own back handling (press twice to exit), other keys to the dialog.
 */
package com.evrator.android.ui.activitys;

import android.content.DialogInterface;
import android.view.KeyEvent;

class MainTabKeyListener implements DialogInterface.OnKeyListener {
    final MainTabActivity owner;

    MainTabKeyListener(MainTabActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                owner.onBackPressed();
            }
            return true;
        }
        return false;
    }
}
