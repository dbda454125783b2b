/*
 * One titled row of content items on the home page, with its display type, list type and tag. The
 * LIST_TYPE_ constants name the list types video, internet video, game and banner.
 */
package com.evrator.android.network.models;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class VrInfoList {
    public static final String LIST_TYPE_VIDEO = "video";
    public static final String LIST_TYPE_INTERNET_VIDEO = "internet_video";
    public static final String LIST_TYPE_GAME = "game";
    public static final String LIST_TYPE_BANNER = "banner";

    @SerializedName("list_name")
    public String listTitle;
    @SerializedName("list_info")
    public List<VrInfo> vrInfoList;

    @SerializedName("dis_type")
    public String disType;

    @SerializedName("list_type")
    public String listType;

    /**
     * Uses the same key names as the list_type and list_tag query parameters of getVrInfoPage.
     */
    @SerializedName("list_tag")
    public int listTag;

    @Retention(RetentionPolicy.SOURCE)
    public @interface LIST_TYPE {
    }
}
