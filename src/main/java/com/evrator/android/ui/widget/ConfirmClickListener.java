/*
 * Forwards a confirm click to the caller's dialog listener with which set to 0. The dialog stays
 * open, and a null listener makes the click do nothing.
 */
package com.evrator.android.ui.widget;

import android.content.DialogInterface;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final UpdateListDialog dialog;
    final DialogInterface.OnClickListener listener;

    ConfirmClickListener(UpdateListDialog dialog, DialogInterface.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(dialog, 0);
        }
    }
}
