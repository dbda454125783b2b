/*
 * Request body for a new order: the goods list plus a method field that the constructor always
 * sets to "sub".
 */
package com.evrator.android.network.models;

import java.util.List;

public class NewOrderTask {
    private String method;
    private List<Goods> goods;

    public NewOrderTask(List<Goods> goods) {
        this.goods = goods;
        this.method = "sub";
    }
}
