/*
 * Click handler that dismisses the given UpdateListDialog and does nothing else.
 */
package com.evrator.android.ui.widget;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final UpdateListDialog dialog;

    DismissClickListener(UpdateListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
