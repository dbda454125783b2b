/*
 * Stands in for the Xunlei member SDK's WeChat login parameter: the WeChat app id that
 * XLUserUtil.userThirdLogin hands to the WeChat SDK.
 */
package com.xunlei.common.member.act;

public class XLWxParam {
    public String mWxAppId;
}
