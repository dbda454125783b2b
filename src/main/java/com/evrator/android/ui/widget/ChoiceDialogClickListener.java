/*
 * Passes a click to owner.choiceListener as BUTTON_POSITIVE when one is set, reading the field at
 * click time and dismissing nothing.
 */
package com.evrator.android.ui.widget;

import android.content.DialogInterface;
import android.view.View;

class ChoiceDialogClickListener implements View.OnClickListener {
    final ConfirmDialog owner;

    ChoiceDialogClickListener(ConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if(owner.choiceListener!=null){
            owner.choiceListener.onClick(owner, DialogInterface.BUTTON_POSITIVE);
        }
    }
}
