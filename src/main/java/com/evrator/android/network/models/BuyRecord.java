/*
 * Purchase record reply; goods starts as an empty list, so it stays non-null when the JSON omits
 * record_list.
 */
package com.evrator.android.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BuyRecord extends BaseResult {
    @SerializedName("uid")
    public String userId;
    @SerializedName("record_list")
    public List<Goods> goods = new ArrayList<>();
}
