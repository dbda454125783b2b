/*
 * Order creation reply that carries the order id from vrorderid and the price as text.
 */
package com.evrator.android.network.models;

import com.google.gson.annotations.SerializedName;

public class Order extends BaseResult {
    @SerializedName("vrorderid")
    public String orderId;
    public String price;
}
