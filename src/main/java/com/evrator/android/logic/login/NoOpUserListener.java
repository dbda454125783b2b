/*
 * Implements the member-service user listener so that every callback returns false and ignores its
 * arguments, except onUserLogout. That callback posts a LoginStatus built with 2 on the default
 * greenrobot EventBus, where any LoginStatus subscriber receives it. The class keeps no state, so
 * one instance can be shared and its callbacks need no particular order.
 */
package com.evrator.android.logic.login;

import com.evrator.android.EventBus.LoginStatus;
import com.xunlei.common.member.XLAvatarItem;
import com.xunlei.common.member.XLHspeedCapacity;
import com.xunlei.common.member.XLLixianCapacity;
import com.xunlei.common.member.XLOnUserListener;
import com.xunlei.common.member.XLUserInfo;

import java.util.List;

import org.json.JSONObject;

public class NoOpUserListener implements XLOnUserListener {
    @Override
    public boolean onUserActivated(int code, XLUserInfo userInfo, Object userData, String message, int taskId) {
        return false;
    }

    @Override
    public boolean onUserSessionidLogin(int code, String sessionId, XLUserInfo userInfo, Object userData, int taskId) {
        return false;
    }

    @Override
    public boolean onUserTokenLogin(int code, XLUserInfo userInfo, Object userData, String message, int taskId) {
        return false;
    }

    @Override
    public boolean onUserVerifyedCode(int code, Object userData, String message, int taskId) {
        return false;
    }

    @Override
    public boolean onUserQRCodeLogin(int code, XLUserInfo userInfo, Object userData, String message, int taskId) {
        return false;
    }

    @Override
    public boolean onUserLogin(int code, XLUserInfo userInfo, Object userData, String message, int taskId) {
        return false;
    }

    @Override
    public boolean onUserSetInfo(int code, Object userData, String message, int taskId) {
        return false;
    }

    @Override
    public boolean onUserPing(int code, Object userData, String message, int taskId) {
        return false;
    }

    @Override
    public boolean onUserQRCodeLoginAuth(int code, Object userData, String message, int taskId) {
        return false;
    }

    @Override
    public boolean onUserGetQRCode(int code, String text, byte[] data, Object userData, String message, int taskId) {
        return false;
    }

    @Override
    public boolean onUserPreVerifyedCode(int code, Object userData, String message, int taskId) {
        return false;
    }

    @Override
    public boolean onUserVerifyCodeUpdated(int code, String message, int value, byte[] data, Object userData, int taskId) {
        return false;
    }

    @Override
    public boolean onUserSuspended(int code) {
        return false;
    }

    @Override
    public boolean onUserResumed(int code) {
        return false;
    }

    @Override
    public boolean onUserLogout(int code, XLUserInfo userInfo, Object userData, int taskId) {
        // The event is posted whatever code holds, so a failed logout produces the same
        // LoginStatus value 2 as a successful one, and the method still returns false like the
        // others.
        LoginStatus signStatus = new LoginStatus(2);
        org.greenrobot.eventbus.EventBus.getDefault().post(signStatus);
        return false;
    }

    @Override
    public boolean onHighSpeedCatched(int code, XLUserInfo userInfo, XLHspeedCapacity capacity, Object userData, int taskId) {
        return false;
    }

    @Override
    public boolean onLixianCatched(int code, XLUserInfo userInfo, XLLixianCapacity capacity, Object userData, int taskId) {
        return false;
    }

    @Override
    public boolean onUserThirdLogin(int code, XLUserInfo userInfo, int type, Object userData, String message, int taskId) {
        return false;
    }

    @Override
    public boolean onUserInfoCatched(int code, List<XLUserInfo.USERINFOKEY> keys, XLUserInfo userInfo, Object userData, int taskId) {
        return false;
    }

    @Override
    public boolean onUserGetRecommendAvatars(int code, XLAvatarItem[] avatars, Object userData, String message, int taskId) {
        return false;
    }

    @Override
    public boolean onUserSelectRecommendAvatar(int code, Object userData, String message, int taskId) {
        return false;
    }

    @Override
    public boolean onUserSetAvatar(int code, Object userData, String message, int taskId) {
        return false;
    }

    @Override
    public boolean onUserGetCityInfo(int code, JSONObject cityInfo, Object userData, String message, int taskId) {
        return false;
    }
}
