/*
 * App update manifest: a list of items, each tagged with a type, from which get2DUpdateItem and
 * get3DUpdateItem pick the 2d or 3d entry.
 */
package com.evrator.android.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Update {

    private final static String APP_TYPE_2D = "2d";
    private final static String APP_TYPE_3D = "3d";

    @SerializedName("data")
    public List<UpdateItem> updateList;

    public UpdateItem get2DUpdateItem() {
        return getUpdateItem(Update.APP_TYPE_2D);
    }

    public UpdateItem get3DUpdateItem() {
        return getUpdateItem(Update.APP_TYPE_3D);
    }

    /**
     * Returns the first item whose type equals the argument, or null when the list is null or
     * empty or nothing matches. Every item must have a non-null type, because equals is called on
     * item.type.
     */
    public UpdateItem getUpdateItem(String type) {
        if (updateList == null || updateList.size() == 0) {
            return null;
        }
        for (UpdateItem item : updateList) {
            if (item.type.equals(type)) {
                return item;
            }
        }
        return null;
    }

    public static class UpdateItem {

        public String downloadUrl;
        public long fileSize;
        public String log;
        public int minVersionCode;
        public String versionName;
        public int versionCode;
        public String type;
        public String fileMd5;
    }
}
