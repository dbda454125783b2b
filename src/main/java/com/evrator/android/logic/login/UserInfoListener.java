/*
 * Handles the reply to LoginHelper.fetchUserInfo. Once the SDK delivers the user record, it
 * announces the login on the default EventBus and greets the user by nickname. Only
 * onUserInfoCatched does any work. Every other callback ignores its arguments and returns false,
 * so an event of another kind passes through silently. A new instance is created for each fetch,
 * and it keeps no state.
 */
package com.evrator.android.logic.login;

import com.evrator.android.EventBus.LoginStatus;
import com.evrator.android.app.Logger;
import com.evrator.android.utils.ToastUtils;
import com.xunlei.common.member.XLAvatarItem;
import com.xunlei.common.member.XLHspeedCapacity;
import com.xunlei.common.member.XLLixianCapacity;
import com.xunlei.common.member.XLOnUserListener;
import com.xunlei.common.member.XLUserInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class UserInfoListener implements XLOnUserListener {

    /**
     * The first argument is the SDK's result code: anything but 0 is a failed fetch, which posts
     * nothing. The key list is not consulted.
     */
    @Override
    public boolean onUserInfoCatched(int code, List<XLUserInfo.USERINFOKEY> list, XLUserInfo user, Object o, int taskId) {
        if (code != 0) {
            return false;
        }
        // The image URL is only logged here, not stored.
        Logger.getInstance().debug("myth onUserInfoCatched" + user.getStringValue(XLUserInfo.USERINFOKEY.ImgURL));

        // Status 1 with the numeric user id lets subscribers tell a completed login apart from the
        // failure status 3 posted by LoginListener.
        LoginStatus status = new LoginStatus(1,
                user.getIntValue(XLUserInfo.USERINFOKEY.UserID));
        // 消息的发布
        EventBus.getDefault().post(status);

        StringBuffer sb = new StringBuffer();
        // The greeting is the prefix followed by the nickname, e.g. nickname "vr_fan" gives
        // "欢迎登录：vr_fan".
        sb.append("欢迎登录：").append(user.getStringValue(XLUserInfo.USERINFOKEY.NickName));

        ToastUtils.showMessage(sb.toString());

        return false;
    }

    /**
     * The callbacks from here to the end of the class are empty; each only returns false.
     */
    public boolean onUserSuspended(int i) {
        return false;
    }

    public boolean onUserSetInfo(int i, Object o, String s, int i1) {
        return false;
    }

    public boolean onUserResumed(int i) {
        return false;
    }

    public boolean onUserQRCodeLoginAuth(int i, Object o, String s, int j) {
        return false;
    }

    public boolean onUserQRCodeLogin(int i, XLUserInfo xluserinfo, Object o, String s,
                                     int i1) {
        return false;
    }

    public boolean onUserPreVerifyedCode(int i, Object o, String s, int i1) {
        return false;
    }

    public boolean onUserPing(int i, Object o, String s, int i1) {
        return false;
    }

    public boolean onUserLogout(int i, XLUserInfo xluserinfo, Object o, int i1) {
        return false;
    }

    /**
     * Login results are handled by LoginListener, not here; LoginHelper passes this listener only
     * to userGetInfo.
     */
    public boolean onUserLogin(int i, XLUserInfo xluserinfo, Object o, String s, int i1) {
        return false;
    }

    public boolean onUserGetRecommendAvatars(int i, XLAvatarItem[] axlavataritem,
                                             Object o, String s, int i1) {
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

    public boolean onUserActivated(int i, XLUserInfo xluserinfo, Object o, String s, int i1) {
        return false;
    }

    public boolean onUserVerifyCodeUpdated(int i, String s, int i1, byte[] abyte0,
                                           Object o, int j) {
        return false;
    }

    public boolean onUserVerifyedCode(int i, Object o, String s, int i1) {
        return false;
    }

    public boolean onUserTokenLogin(int i, XLUserInfo xluserinfo, Object o, String s,
                                    int i1) {
        return false;
    }

    /**
     * Third-party login replies are likewise left to LoginListener.
     */
    public boolean onUserThirdLogin(int i, XLUserInfo xluserinfo, int j, Object o,
                                    String s, int k) {
        return false;
    }

    public boolean onUserSessionidLogin(int i, String s, XLUserInfo xluserinfo,
                                        Object o, int i1) {
        return false;
    }

    public boolean onUserSetAvatar(int i, Object o, String s, int i1) {
        return false;
    }

    public boolean onUserSelectRecommendAvatar(int i, Object o, String s, int i1) {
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
}
