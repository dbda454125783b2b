/*
 * Click listener that finishes the given activity; BaseCompatActivity uses it as the default
 * toolbar navigation action.
 */
package com.evrator.android.ui.base;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final BaseCompatActivity activity;

    FinishClickListener(BaseCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
