/*
 * Builds a title-less two-button confirm dialog from resource ids for the title and button labels,
 * plus a plain string message. Both buttons dismiss it and then report BUTTON_NEGATIVE or
 * BUTTON_POSITIVE to one shared listener.
 */
package com.evrator.android.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.evrator.android.R;

public class ConfirmDialog2 extends Dialog{
    private TextView titleView;
    private TextView messageView;
    private TextView negativeButton;
    private TextView positiveButton;

    Activity activity;

    public ConfirmDialog2(Activity activity, int title, String message, int positiveRes, int negativeRes, final OnClickListener listener) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The activity is kept only for the finishing check in show.
        this.activity = activity;
        setContentView(R.layout.dialog_confirm2);
        titleView = (TextView) findViewById(R.id.dialog_title);
        messageView = (TextView) findViewById(R.id.dialog_message);
        negativeButton = (TextView) findViewById(R.id.dialog_close);
        positiveButton = (TextView) findViewById(R.id.dialog_confirm);

        titleView.setText(title);
        // The message view is made visible only for a non-empty message; otherwise it keeps
        // whatever visibility the layout gives it.
        if(!TextUtils.isEmpty(message)){
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }

        negativeButton.setText(negativeRes);
        positiveButton.setText(positiveRes);

        negativeButton.setOnClickListener(new NegativeClickListener(this, listener));
        positiveButton.setOnClickListener(new PositiveClickListener(this, listener));

    }

    @Override
    public void show() {
        // Nothing is shown once the activity is finishing.
        if(!activity.isFinishing()){
            super.show();
        }
    }
}
