/*
 * A click listener that selects the first payment option (WeChat) of its CashierActivity on every
 * click.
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
        cashierActivity.selectPayType(0);
    }
}
