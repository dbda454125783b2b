/*
 * Gets the result of createOrder: the created order, or a failure message.
 */
package com.evrator.android.utils.purchase;

import com.evrator.android.network.models.Order;

public interface OrderCallback {
    void onSuccess(Order order);

    void onFailure(String errorMsg);
}
