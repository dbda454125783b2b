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
            dialog.startEdit.setEnabled(false);
            dialog.endEdit.setEnabled(false);
        } else {
            dialog.startEdit.setEnabled(true);
            dialog.endEdit.setEnabled(true);
        }
    }
}
