/*
 * Hands every key of the self-update download dialog to the key listener the starter gave
 * UpdateManager; without one, keys act as usual.
 */
package com.evrator.android.utils;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DelegatingKeyListener implements DialogInterface.OnKeyListener {
    final UpdateManager owner;

    DelegatingKeyListener(UpdateManager owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return owner.keyListener != null && owner.keyListener.onKey(dialog, keyCode, event);
    }
}
