/*
 * Tells the starter of a self-update check that the prompt was cancelled (back key or a touch
 * outside).
 */
package com.evrator.android.utils;

import android.content.DialogInterface;

class UpdateCancelListener implements DialogInterface.OnCancelListener {
    final UpdateManager owner;

    UpdateCancelListener(UpdateManager owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (owner.updateListener != null) {
            owner.updateListener.onCancel();
        }
    }
}
