/*
 * Result of an Alipay payment started by a CashierActivity, handled as the WeChat one: a paid order
 * closes the cashier with RESULT_OK, a failed one shows the message and brings the cashier back.
 */
package com.evrator.android.ui.activitys;

class AlipayResultCallback extends CashierPayResultCallback {

    AlipayResultCallback(CashierActivity cashierActivity) {
        super(cashierActivity);
    }
}
