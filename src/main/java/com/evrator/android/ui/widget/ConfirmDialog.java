/*
 * Confirm dialog built from a title and a message resource: a ConfirmDialog2 whose cancel button
 * dismisses it and whose confirm button reports BUTTON_POSITIVE to choiceListener (set by
 * setOnConfirmListener) without dismissing, unless setConfirmListener gives it a click listener
 * of its own.
 */
package com.evrator.android.ui.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.evrator.android.R;

public class ConfirmDialog extends ConfirmDialog2 {
    DialogInterface.OnClickListener choiceListener;

    public ConfirmDialog(Activity activity, int title, int message) {
        super(activity, title, activity.getString(message), R.string.confirm, R.string.cancel, null);
        setConfirmListener(new ChoiceDialogClickListener(this));
    }

    public void setConfirmListener(View.OnClickListener listener) {
        findViewById(R.id.dialog_confirm).setOnClickListener(listener);
    }

    public void setOnConfirmListener(DialogInterface.OnClickListener listener) {
        choiceListener = listener;
    }
}
