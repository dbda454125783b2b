/*
 * Full content detail that extends VrInfo with presentation fields, developer and extra info,
 * version history and integer flags. The level code drives the display label and the predicates: 0
 * is normal, 1 and 4 are three-dimensional, 2 and 3 are VR, and 3 is the top-bottom VR layout.
 * hardware and online stay private and are read only through their predicates, where 1 means true.
 */
package com.evrator.android.network.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VrInfoDetail extends VrInfo implements Serializable{
    public String introduction;// 介绍

    public int forsort;
    public int display;

    public String author;
    public String banner;

    public String score;

    public List<String> pictures;

    public Developer developer;
    private int hardware;
    public int level;
    public int vertigo;
    private int online;

    @SerializedName("extra_info")
    public ExtraInfo extraInfo;

    public List<VersionLog> version_log;

    /**
     * Maps level to a label: 1 or 4 give 3D, 2 or 3 give VR, and 0 or any other value, such as 5,
     * falls through to the default normal label.
     */
    public String getLevelString() {
        switch (level) {
            case 1:
            case 4:
                return "3D";
            case 2:
            case 3://上下 VR视频
                return "VR";
            case 0:
            default:
                return "普通";
        }
    }

    /**
     * Only exactly 0 counts as normal here, while getLevelString also gives unknown levels the
     * normal label.
     */
    public boolean isNormalVideo() {
        return level == 0;
    }

    public boolean isVrVideo() {
        return level == 2 || level == 3;
    }

    public boolean isNormalVrVideo() {
        return level == 2;
    }

    public boolean isUpDownVrVideo() {
        return level == 3;
    }

    public boolean isThreeDim() {
        return level == 1 || level == 4;
    }

    public boolean isNeedHardware() {
        return hardware == 1;
    }

    public boolean isOnline() {
        return online == 1;
    }

    @Override
    public String toString() {
        return "VrInfoDetail{" +
                "introduction='" + introduction + '\'' +
                ", forsort=" + forsort +
                ", display=" + display +
                ", author='" + author + '\'' +
                ", banner='" + banner + '\'' +
                ", score='" + score + '\'' +
                ", pictures=" + pictures +
                ", hardware=" + hardware +
                ", level=" + level +
                ", vertigo=" + vertigo +
                ", online=" + online +
                ", extraInfo=" + extraInfo +
                ", developer=" + developer +
                ", version_log=" + version_log +
                '}';
    }

    public class Developer implements Serializable {
        public String website_url;
    }

    public class ExtraInfo implements Serializable {
        public String age_rating;
        @SerializedName("category")
        public String category;

        public int login;

        public List<String> game_modes;
        public List<Language> languages;

        public List<String> genre_names;
        public long release_date;

        /**
         * A login value of 1 means login is required; any other value, including 0 when the key is
         * absent, means it is not.
         */
        public boolean needLogin() {
            return login == 1;
        }

        class Language implements Serializable {
            public String name;

            @Override
            public String toString() {
                return name;
            }
        }
    }
}
