/*
 * Receives the results of user SDK calls made by LoginHelper and acts only on login outcomes,
 * sending onUserLogin and onUserThirdLogin into one handler. Failure posts a LoginStatus with
 * value 3 on the default EventBus and shows the SDK's error text. Success calls
 * LoginHelper.fetchUserInfo, whose UserInfoListener posts the logged-in status, and reloads the
 * purchase record. Every other callback returns false without acting, apart from the QR-code
 * authorization toast.
 */
package com.evrator.android.logic.login;

import android.content.Context;
import android.widget.Toast;

import com.evrator.android.EventBus.LoginStatus;
import com.evrator.android.app.Logger;
import com.evrator.android.utils.ToastUtils;
import com.evrator.android.utils.purchase.PurchaseManager;
import com.xunlei.common.member.XLAvatarItem;
import com.xunlei.common.member.XLHspeedCapacity;
import com.xunlei.common.member.XLLixianCapacity;
import com.xunlei.common.member.XLOnUserListener;
import com.xunlei.common.member.XLUserInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LoginListener implements XLOnUserListener {
    private static final String TAG = LoginListener.class.getSimpleName();

    /**
     * Used only for the Toast in onUserQRCodeLoginAuth; other messages go through ToastUtils,
     * which takes no context here.
     */
    private Context context = null;

    public LoginListener(Context context) {
        this.context = context;
    }

    /**
     * The callbacks from here through onUserGetCityInfo ignore their arguments and return false;
     * only the login callbacks below do any work.
     */
    public boolean onUserSetAvatar(int i, Object o, String s, int i1) {
        return false;
    }

    public boolean onUserQRCodeLogin(int i, XLUserInfo xluserinfo, Object o, String s,
                                     int i1) {
        return false;
    }

    public boolean onUserGetRecommendAvatars(int i, XLAvatarItem[] axlavataritem,
                                             Object o, String s, int i1) {
        return false;
    }

    public boolean onLixianCatched(int i, XLUserInfo xluserinfo, XLLixianCapacity xllixiancapacity,
                                   Object o, int i1) {
        return false;
    }

    public boolean onHighSpeedCatched(int i, XLUserInfo xluserinfo, XLHspeedCapacity xlhspeedcapacity,
                                      Object o, int i1) {
        return false;
    }

    public boolean onUserPreVerifyedCode(int i, Object o, String s, int i1) {
        return false;
    }

    public boolean onUserSetInfo(int i, Object o, String s, int i1) {
        return false;
    }

    public boolean onUserActivated(int i, XLUserInfo xluserinfo, Object o, String s, int i1) {
        return false;
    }

    public boolean onUserSuspended(int i) {
        return false;
    }

    public boolean onUserTokenLogin(int i, XLUserInfo xluserinfo, Object o, String s,
                                    int i1) {
        return false;
    }

    public boolean onUserVerifyCodeUpdated(int i, String s, int i1, byte[] abyte0,
                                           Object o, int j) {
        return false;
    }

    public boolean onUserVerifyedCode(int i, Object o, String s, int i1) {
        return false;
    }

    public boolean onUserSessionidLogin(int i, String s, XLUserInfo xluserinfo,
                                        Object o, int i1) {
        return false;
    }

    public boolean onUserSelectRecommendAvatar(int i, Object o, String s, int i1) {
        return false;
    }

    public boolean onUserResumed(int i) {
        return false;
    }

    public boolean onUserPing(int i, Object o, String s, int i1) {
        return false;
    }

    public boolean onUserLogout(int i, XLUserInfo xluserinfo, Object o, int i1) {
        return false;
    }

    public boolean onUserInfoCatched(int i, List<XLUserInfo.USERINFOKEY> list, XLUserInfo xluserinfo,
                                     Object o, int i1) {
        return false;
    }

    public boolean onUserGetQRCode(int i, String s, byte[] abyte0, Object o,
                                   String s1, int j) {
        return false;
    }

    public boolean onUserGetCityInfo(int i, JSONObject jsonobject, Object o, String s,
                                     int j) {
        return false;
    }

    /**
     * The login type is not forwarded; the other arguments go to the shared handler.
     */
    public boolean onUserThirdLogin(int code, XLUserInfo userInfo, int type, Object userData, String errorDesc,
                                    int taskId) {
        handleLoginResult(code, userInfo, userData, errorDesc, taskId);

        return false;
    }

    @Override
    public boolean onUserLogin(int code, XLUserInfo userInfo, Object userData, String errorDesc,
                               int taskId) {
        handleLoginResult(code, userInfo, userData, errorDesc, taskId);
        return false;
    }

    /**
     * A code of 0 means success and anything else means failure. On failure the toast is the
     * prefix plus errorDesc, and the log line adds the numeric code, e.g. errorCode=-1. On success
     * the user info is requested first and the purchase record is loaded right after, without
     * waiting for that reply.
     */
    private void handleLoginResult(int code, XLUserInfo userInfo, Object userData, String errorDesc,
                                   int taskId) {
        StringBuffer sb = new StringBuffer();
        if (code != 0)
        // 登录失败
        {
            // Status 3 marks a failed login for EventBus subscribers; UserInfoListener posts
            // status 1 once the user is known.
            LoginStatus status = new LoginStatus(3);
            // 消息的发布
            EventBus.getDefault().post(status);

            sb.append("登录失败:").append(errorDesc);
            Logger.getInstance().infoArgs(TAG, String.format("登录失败:errorCode=%d, errorDesc=%s", code, errorDesc));
            ToastUtils.showMessage(sb.toString());

        } else
        // 登录成功
        {
            LoginHelper.fetchUserInfo();

            PurchaseManager.getInstance().loadBuyRecord();
        }
    }

    /**
     * Shows the raw result code and message joined by '#', e.g. code 0 and message "ok" give
     * "授权结果：0#ok". This is the only use of the context passed to the constructor.
     */
    public boolean onUserQRCodeLoginAuth(int code, Object userData, String message, int taskId) {
        Toast.makeText(context, "授权结果：" + code + "#" + message, Toast.LENGTH_SHORT).show();

        return false;
    }
}
