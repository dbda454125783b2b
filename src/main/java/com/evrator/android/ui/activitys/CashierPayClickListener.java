/*
 * Selects the second payment option (Alipay) of its CashierActivity on every click.
 */
package com.evrator.android.ui.activitys;

import android.view.View;

class CashierPayClickListener implements View.OnClickListener {
    final CashierActivity cashierActivity;

    CashierPayClickListener(CashierActivity cashierActivity) {
        this.cashierActivity = cashierActivity;
    }

    @Override
    public void onClick(View v) {
        cashierActivity.selectPayType(1);
    }
}
