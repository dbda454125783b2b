/*
 * Turns the Retrofit result of an order request into one call on the caller's OrderCallback,
 * either onSuccess with the order or onFailure with a message. Each outcome is logged under
 * PurchaseManager's tag.
 */
package com.evrator.android.utils.purchase;

import com.evrator.android.app.Logger;
import com.evrator.android.network.models.Order;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class OrderPostCallback implements Callback<Order> {
    final PurchaseManager manager;
    final OrderCallback callback;

    OrderPostCallback(PurchaseManager manager, OrderCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<Order> call, Throwable t) {
        Logger.getInstance().infoArgs(PurchaseManager.tag, "testPost" + t.toString());
        // The message comes from the Throwable and can be null.
        this.callback.onFailure(t.getMessage());
    }

    @Override
    public void onResponse(Call<Order> call, Response<Order> response) {
        Logger.getInstance().debugArgs(PurchaseManager.tag, "testPost" + response.toString());
        // A response counts as success only if it is a successful HTTP response, has a body, and
        // that body has an orderId; otherwise the HTTP status message is passed to onFailure.
        if (response.isSuccessful() && response.body() != null && response.body().orderId != null) {
            this.callback.onSuccess(response.body());
        } else {
            Logger.getInstance().infoArgs(PurchaseManager.tag, "testPost faild" + response.toString());
            this.callback.onFailure(response.message());
        }
    }
}
