/*
 * Stands in for the Xunlei pay SDK's WeChat payment request parameters.
 */
package com.xunlei.common.pay.param;

public class XLWxPayParam {
    public String mAppId;
    public int mVasType;
    public int mMonth;
    public int mOrderType;
    public int mUserId;
    public String mSource;
    public String mReferFrom;
    public String mParamExt1;
}
