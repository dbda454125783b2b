/*
 * Result of a WeChat payment started by a CashierActivity: a paid order closes the cashier with
 * RESULT_OK, a failed one shows the message and brings the cashier back.
 */
package com.evrator.android.ui.activitys;

import android.app.Activity;

import com.evrator.android.utils.PayCallback;
import com.evrator.android.utils.ToastUtils;

class CashierPayResultCallback implements PayCallback {
    final CashierActivity cashierActivity;

    CashierPayResultCallback(CashierActivity cashierActivity) {
        this.cashierActivity = cashierActivity;
    }

    @Override
    public void onSuccess() {
        cashierActivity.setResult(Activity.RESULT_OK);
        cashierActivity.finish();
    }

    @Override
    public void onFailure(String message) {
        ToastUtils.showMessage(message);
        cashierActivity.hideEmpty();
    }
}
