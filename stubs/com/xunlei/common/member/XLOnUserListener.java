/*
 * Stands in for the Xunlei member SDK's listener: the callbacks through which XLUserUtil answers
 * each request. The stand-in calls only onUserThirdLogin, onUserLogin, onUserInfoCatched and
 * onUserLogout.
 */
package com.xunlei.common.member;

import java.util.List;

import org.json.JSONObject;

public interface XLOnUserListener {
    boolean onUserActivated(int code, XLUserInfo userInfo, Object userData, String message, int taskId);

    boolean onUserSessionidLogin(int code, String sessionId, XLUserInfo userInfo, Object userData, int taskId);

    boolean onUserTokenLogin(int code, XLUserInfo userInfo, Object userData, String message, int taskId);

    boolean onUserVerifyedCode(int code, Object userData, String message, int taskId);

    boolean onUserQRCodeLogin(int code, XLUserInfo userInfo, Object userData, String message, int taskId);

    boolean onUserLogin(int code, XLUserInfo userInfo, Object userData, String message, int taskId);

    boolean onUserSetInfo(int code, Object userData, String message, int taskId);

    boolean onUserPing(int code, Object userData, String message, int taskId);

    boolean onUserQRCodeLoginAuth(int code, Object userData, String message, int taskId);

    boolean onUserGetQRCode(int code, String text, byte[] data, Object userData, String message, int taskId);

    boolean onUserPreVerifyedCode(int code, Object userData, String message, int taskId);

    boolean onUserVerifyCodeUpdated(int code, String message, int value, byte[] data, Object userData, int taskId);

    boolean onUserSuspended(int code);

    boolean onUserResumed(int code);

    boolean onUserLogout(int code, XLUserInfo userInfo, Object userData, int taskId);

    boolean onHighSpeedCatched(int code, XLUserInfo userInfo, XLHspeedCapacity capacity, Object userData, int taskId);

    boolean onLixianCatched(int code, XLUserInfo userInfo, XLLixianCapacity capacity, Object userData, int taskId);

    boolean onUserThirdLogin(int code, XLUserInfo userInfo, int type, Object userData, String message, int taskId);

    boolean onUserInfoCatched(int code, List<XLUserInfo.USERINFOKEY> keys, XLUserInfo userInfo, Object userData, int taskId);

    boolean onUserGetRecommendAvatars(int code, XLAvatarItem[] avatars, Object userData, String message, int taskId);

    boolean onUserSelectRecommendAvatar(int code, Object userData, String message, int taskId);

    boolean onUserSetAvatar(int code, Object userData, String message, int taskId);

    boolean onUserGetCityInfo(int code, JSONObject cityInfo, Object userData, String message, int taskId);
}
