/*
 * A click listener that calls CashierActivity.access$5000 with its activity and 0 on every click.
 */
package com.evrator.android.ui.activitys;

import android.view.View;

class CashierClickListener implements View.OnClickListener {
    final CashierActivity cashierActivity;

    CashierClickListener(CashierActivity cashierActivity) {
        this.cashierActivity = cashierActivity;
    }

    @Override
    public void onClick(View v) {
        CashierActivity.access$5000(cashierActivity, 0);
    }
}
