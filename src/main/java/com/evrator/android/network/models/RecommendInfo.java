/*
 * Home page recommendation model: a class id plus a list of titled content rows. The CLASS_
 * constants hold class ids, and VrInfo.isOcGame compares its gameType against CLASS_ID_OC_GAME.
 */
package com.evrator.android.network.models;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class RecommendInfo {
    public static final String CLASS_ID_3D_VIDEO = "3d_video";
    public static final String CLASS_ID_VIDEO = "vr_video";
    public static final String CLASS_ID_COMMON_GAME = "common_game";
    public static final String CLASS_ID_OC_GAME = "oc_game";
    public static final String CLASS_HOT = "hot";

    public String homeid;

    @SerializedName("class")
    public String classType;

    public List<VrInfoList> detail;

    /**
     * Source-only annotation with no members, so it is dropped at compile time and does no
     * checking of its own.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CLASS_TYPE {
    }
}
