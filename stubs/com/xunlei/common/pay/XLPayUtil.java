/*
 * Stands in for the Xunlei pay SDK (billing). No payment service is reached and nothing is ever
 * paid: every WeChat or Alipay payment request is answered at once through the attached
 * XLOnPayListener as not paid.
 */
package com.xunlei.common.pay;

import android.content.Context;

import com.xunlei.common.pay.param.XLAlipayParam;
import com.xunlei.common.pay.param.XLWxPayParam;

public class XLPayUtil {
    /** The result code of a payment that was not made. */
    public static final int NOT_PAID = -1;
    private static final String NOT_PAID_DESC = "payment service not available, nothing was paid";
    private static final XLPayUtil instance = new XLPayUtil();

    private XLOnPayListener listener;

    public static XLPayUtil getInstance() {
        return instance;
    }

    public void init(Context context, int appId, String version, String deviceId, String appKey) {
    }

    public void attachListener(XLOnPayListener listener) {
        this.listener = listener;
    }

    public void userWxPay(XLWxPayParam param, Object userData) {
        if (listener != null) {
            listener.onWxPay(NOT_PAID, NOT_PAID_DESC, userData, 0);
        }
    }

    public void userAliPay(XLAlipayParam param, Object userData) {
        if (listener != null) {
            listener.onAliPay(NOT_PAID, NOT_PAID_DESC, userData, 0);
        }
    }
}
