/*
 * Key handling of the self-update prompt: for a forced update the back key cannot cancel it and
 * goes to the key listener the starter gave UpdateManager; otherwise keys act as usual.
 */
package com.evrator.android.utils;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ConditionalBackKeyListener implements DialogInterface.OnKeyListener {
    final UpdateManager owner;
    final boolean forceUpdate;

    ConditionalBackKeyListener(UpdateManager owner, boolean forceUpdate) {
        this.owner = owner;
        this.forceUpdate = forceUpdate;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (!forceUpdate || keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return owner.keyListener == null || owner.keyListener.onKey(dialog, keyCode, event);
    }
}
