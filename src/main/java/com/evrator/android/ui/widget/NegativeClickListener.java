/*
 * Dismisses the dialog first, then reports BUTTON_NEGATIVE to the listener if there is one. The
 * callback therefore always runs after dismiss has been called.
 */
package com.evrator.android.ui.widget;

import android.content.DialogInterface;
import android.view.View;

class NegativeClickListener implements View.OnClickListener {
    final ConfirmDialog2 dialog;
    final DialogInterface.OnClickListener listener;

    NegativeClickListener(ConfirmDialog2 dialog, DialogInterface.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View arg) {
        dialog.dismiss();
        if (listener != null) {
            listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        }
    }
}
