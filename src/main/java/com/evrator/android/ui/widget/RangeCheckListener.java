/*
 * Disables the dialog's start and end scope fields while the whole box is checked and enables them
 * again when it is unchecked. This matches save, which ignores those fields when the box is
 * checked.
 */
package com.evrator.android.ui.widget;

import android.widget.CompoundButton;

class RangeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final FileItemEditDialog dialog;

    RangeCheckListener(FileItemEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked){
            dialog.accountEdit.setEnabled(false);
            dialog.passwordEdit.setEnabled(false);
        } else {
            dialog.accountEdit.setEnabled(true);
            dialog.passwordEdit.setEnabled(true);
        }
    }
}
