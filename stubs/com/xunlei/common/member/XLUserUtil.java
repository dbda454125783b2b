/*
 * Stands in for the Xunlei member SDK (sign-in). It is not the Xunlei account service: it signs in
 * the account it is handed. A WeChat login hands off to the WeChat app with a SendAuth request;
 * the code WeChat returns (through WXEntryActivity and acceptWxCode) becomes the signed-in user,
 * whose id and nickname are derived from that code. The user is kept in shared preferences so
 * that userAutoLogin can restore it, and userLogout clears it. Answers go to the caller's XLOnUserListener.
 */
package com.xunlei.common.member;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xunlei.common.member.act.XLWxParam;

import java.util.Arrays;

public class XLUserUtil {
    private static final String TAG = "XLUserUtil";
    private static final int ERROR = -1;
    private static final XLUserUtil instance = new XLUserUtil();

    private Context context;
    private SharedPreferences prefs;
    private XLUserInfo user;
    private int taskId;
    /** The WeChat login waiting for its code. */
    private XLOnUserListener wxListener;
    private Object wxUserData;
    private int wxType;
    private int wxTaskId;

    public static XLUserUtil getInstance() {
        return instance;
    }

    public synchronized void Init(Context context, int appId, String version, String appKey, String appSecret) {
        this.context = context.getApplicationContext();
        prefs = context.getSharedPreferences("xl_member", Context.MODE_PRIVATE);
        user = null;
        if (prefs.contains("uid")) {
            user = new XLUserInfo(prefs.getInt("uid", 0), prefs.getString("nick", ""), "");
        }
    }

    public synchronized boolean userIsOnline() {
        return user != null;
    }

    public synchronized boolean userIsLogined() {
        return user != null;
    }

    public synchronized XLUserInfo getCurrentUser() {
        return user;
    }

    /**
     * Starts the WeChat authorization. The login stays pending until WeChat's answer comes back
     * through acceptWxCode (WXEntryActivity); a request WeChat cannot take (no WeChat app) is logged.
     */
    public synchronized int userThirdLogin(int type, XLWxParam param, XLOnUserListener listener, Object userData) {
        int id = ++taskId;
        wxListener = listener;
        wxUserData = userData;
        wxType = type;
        wxTaskId = id;
        IWXAPI api = WXAPIFactory.createWXAPI(context, param.mWxAppId, true);
        api.registerApp(param.mWxAppId);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = String.valueOf(id);
        req.transaction = "xl_sdk_get_access_code";
        if (!api.sendReq(req)) {
            Log.w(TAG, "WeChat did not take the authorization request " + id);
        }
        return id;
    }

    /**
     * Signs in the account of a WeChat authorization code: errCode 0 with a code signs in, anything
     * else fails the pending login.
     */
    public synchronized void acceptWxCode(int errCode, String code, int state) {
        XLOnUserListener listener = wxListener;
        wxListener = null;
        if (errCode != 0 || code == null || code.isEmpty()) {
            if (listener != null) {
                listener.onUserThirdLogin(errCode != 0 ? errCode : ERROR, null, wxType, wxUserData,
                        "WeChat authorization failed: " + errCode, wxTaskId);
            }
            return;
        }
        signIn(code.hashCode() & 0x7fffffff, "wx_" + code);
        if (listener != null) {
            listener.onUserThirdLogin(0, user, wxType, wxUserData, "", wxTaskId);
        }
    }

    public synchronized int userAutoLogin(Object account, Object password, XLOnUserListener listener, Object userData) {
        int id = ++taskId;
        if (user != null) {
            listener.onUserLogin(0, user, userData, "", id);
        } else {
            listener.onUserLogin(ERROR, null, userData, "no saved session", id);
        }
        return id;
    }

    /**
     * Answers with the user it holds; without a signed-in user there is nothing to answer.
     */
    public synchronized int userGetInfo(Object info, XLOnUserListener listener, int flags, Object userData) {
        int id = ++taskId;
        if (user != null) {
            listener.onUserInfoCatched(0, Arrays.asList(XLUserInfo.USERINFOKEY.values()), user, userData, id);
        }
        return id;
    }

    public synchronized int userLogout(XLOnUserListener listener, Object userData) {
        int id = ++taskId;
        XLUserInfo old = user;
        user = null;
        if (prefs != null) {
            prefs.edit().clear().apply();
        }
        listener.onUserLogout(0, old, userData, id);
        return id;
    }

    private void signIn(int userId, String nickName) {
        user = new XLUserInfo(userId, nickName, "");
        if (prefs != null) {
            prefs.edit().putInt("uid", userId).putString("nick", nickName).apply();
        }
    }
}
