/*
 * Update list read from the Oculus update file, under the JSON key data.
 */
package com.evrator.android.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OculusUpdate {
    @SerializedName("data")
    public List<UpdateItem> updateList;

    public static class UpdateItem {
        public String title;
        public String versionName;
        public int versionCode;
        public String downloadUrl;
        public long fileSize;
        public String packageName;
        /**
         * Starts true for every parsed item unless the JSON gives checked a value of its own.
         */
        public boolean checked=true;
    }
}
