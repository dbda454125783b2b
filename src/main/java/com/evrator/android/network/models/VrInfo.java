/*
 * Serializable content item, shared by lists, searches and details, that covers both games and
 * videos. The type field chooses between the two, gameType further marks Oculus games, and several
 * JSON keys are renamed to camelCase fields.
 */
package com.evrator.android.network.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class VrInfo implements Serializable {
    public static final String TYPE_GAME = "game";
    public static final String TYPE_VIDEO = "video";
    @SerializedName("vrid")
    public String contentId;
    public String type;
    public String pixel;
    public String subid;
    public String icon;
    public String poster;
    @SerializedName("pay_original")
    public int originPay;
    public int pay;
    public int duration;
    public String brief;
    public String title;
    public String date;
    @SerializedName("playurl")
    public String downloadUrl;
    @SerializedName("packagename")
    public String packageName;
    @SerializedName("filesize")
    public long fileSize;
    public String privatekey;
    public String version;
    @SerializedName("version_code")
    public int versionCode;
    @SerializedName("game_type")
    public String gameType;

    /**
     * Games use the icon; anything else, including a null type, uses the poster.
     */
    public String getDownloadImageUrl() {
        if (isGame()) {
            return icon;
        } else {
            return poster;
        }
    }

    /**
     * TextUtils.equals is null-safe, so a missing type gives false instead of throwing.
     */
    public boolean isGame() {
        return TextUtils.equals(TYPE_GAME, type);
    }

    /**
     * True when gameType is either RecommendInfo's oc_game class id or oc_scene; a null gameType
     * gives false.
     */
    public boolean isOcGame(){
        return TextUtils.equals(RecommendInfo.CLASS_ID_OC_GAME, gameType)
                ||TextUtils.equals("oc_scene", gameType);
    }

    /**
     * Source-only marker with no members, so it puts no check on type.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DATA_TYPE {
    }
}
