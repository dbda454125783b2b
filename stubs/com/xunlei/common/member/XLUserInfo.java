/*
 * Stands in for the Xunlei member SDK's user record: the values of a signed-in user, read by key.
 */
package com.xunlei.common.member;

import java.util.EnumMap;
import java.util.Map;

public class XLUserInfo {
    public enum USERINFOKEY {UserID, NickName, ImgURL}

    private final Map<USERINFOKEY, Object> values = new EnumMap<>(USERINFOKEY.class);

    XLUserInfo(int userId, String nickName, String imgUrl) {
        values.put(USERINFOKEY.UserID, userId);
        values.put(USERINFOKEY.NickName, nickName);
        values.put(USERINFOKEY.ImgURL, imgUrl);
    }

    public String getStringValue(USERINFOKEY key) {
        Object value = values.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public int getIntValue(USERINFOKEY key) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : 0;
    }
}
