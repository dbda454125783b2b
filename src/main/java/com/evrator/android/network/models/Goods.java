/*
 * Purchasable item that is sent in new orders and read from purchase records; the JSON key vrid
 * maps to contentId.
 */
package com.evrator.android.network.models;

import com.google.gson.annotations.SerializedName;

public class Goods {
    @SerializedName("vrid")
    public String contentId;
    public String subid;
    public String pixel;
    public String packagename;
    public int price;
    public String version;
    public long filesize;
    public String type;
    public String subtitle;
    public String date;
    public String posterImageUrl;

    /**
     * Sets only the identifying fields, and every other field stays null or zero.
     */
    public Goods(String contentId, String subid, String pixel) {
        this.contentId = contentId;
        this.subid = subid;
        this.pixel = pixel;
    }

}
