/*
 * Static front for the XLUserUtil member SDK, covering WeChat and automatic login, logout, user-id
 * lookup and a user-info fetch whose result arrives in UserInfoListener. Login outcomes are
 * handled asynchronously by LoginListener, which calls fetchUserInfo after a successful login.
 */
package com.evrator.android.logic.login;

import android.content.Context;

import com.evrator.android.utils.ToastUtils;
import com.xunlei.common.member.XLUserInfo;
import com.xunlei.common.member.XLUserUtil;
import com.xunlei.common.member.act.XLWxParam;

public class LoginHelper {

    public static void fetchUserInfo() {
        XLUserUtil.getInstance().userGetInfo(null, new UserInfoListener(),
                2, null);
    }

    public static void wxLogin(Context context) {
        // An online user only sees a toast with the nickname, and no new login starts.
        if (XLUserUtil.getInstance().userIsOnline()) {
            ToastUtils.showMessage("已经登录，帐号为："
                    + XLUserUtil.getInstance().getCurrentUser()
                    .getStringValue(XLUserInfo.USERINFOKEY.NickName));
        } else {
            XLWxParam wx = new XLWxParam();


            // 开放平台申请的应用的Appid
            wx.mWxAppId = "YOUR_WECHAT_APP_ID";
            XLUserUtil.getInstance().userThirdLogin(
                    3, wx, new LoginListener(context),
                    "wx-login");
        }
    }

    public static boolean isLoggedIn() {
        return XLUserUtil.getInstance().userIsLogined();
    }

    /**
     * Returns false on every path; the login outcome reaches LoginListener instead.
     */
    public static boolean autoLogin(Context context) {
        if (!XLUserUtil.getInstance().userIsOnline()) {

            XLUserUtil.getInstance().userAutoLogin(null, null,
                    new LoginListener(context), "sence-auto-login");
        }

        return false;
    }

    public static void logout() {
        XLUserUtil.getInstance().userLogout(new NoOpUserListener(), null);
    }

    /**
     * A return of -1 stands for no logged-in user.
     */
    public static int getUserId() {
        if (!isLoggedIn()) {
            return -1;
        }
        return XLUserUtil.getInstance().getCurrentUser().
                getIntValue(XLUserInfo.USERINFOKEY.UserID);
    }

}
