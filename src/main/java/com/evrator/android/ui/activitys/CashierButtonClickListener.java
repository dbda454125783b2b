/*
 * Pay button of a CashierActivity: pays with WeChat when the first option is selected, otherwise
 * with Alipay.
 */
package com.evrator.android.ui.activitys;

import android.view.View;

class CashierButtonClickListener implements View.OnClickListener {
    final CashierActivity cashierActivity;

    CashierButtonClickListener(CashierActivity cashierActivity) {
        this.cashierActivity = cashierActivity;
    }

    @Override
    public void onClick(View v) {
        if (cashierActivity.payType == 0) {
            cashierActivity.payWithWeChat();
        } else {
            cashierActivity.payWithAlipay();
        }
    }
}
