/*
 * Stands in for the Xunlei pay SDK's Alipay payment request parameters.
 */
package com.xunlei.common.pay.param;

import android.app.Activity;

public class XLAlipayParam {
    public int mVasType;
    public int mMonth;
    public int mOrderType;
    public int mUserId;
    public String mSource;
    public String mReferFrom;
    public String mParamExt1;
    public Activity mActivity;
}
