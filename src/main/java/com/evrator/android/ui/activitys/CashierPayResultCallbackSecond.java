/*
 * Result of an Alipay payment started by a CashierActivity, handled as the WeChat one: a paid order
 * closes the cashier with RESULT_OK, a failed one shows the message and brings the cashier back.
 */
package com.evrator.android.ui.activitys;

class CashierPayResultCallbackSecond extends CashierPayResultCallback {

    CashierPayResultCallbackSecond(CashierActivity cashierActivity) {
        super(cashierActivity);
    }
}
