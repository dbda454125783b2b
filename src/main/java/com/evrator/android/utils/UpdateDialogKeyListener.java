/*
 * Key handling of the self-update install dialog: as ConditionalBackKeyListener, with the forced
 * flag that checkUpdate stored in UpdateManager.
 */
package com.evrator.android.utils;

import android.content.DialogInterface;
import android.view.KeyEvent;

class UpdateDialogKeyListener implements DialogInterface.OnKeyListener {
    final UpdateManager owner;

    UpdateDialogKeyListener(UpdateManager owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return new ConditionalBackKeyListener(owner, owner.forceUpdate).onKey(dialog, keyCode, event);
    }
}
