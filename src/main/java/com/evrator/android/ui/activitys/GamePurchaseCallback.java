/*
 * Order callback for a purchase: on success it forwards the position captured at construction and
 * the new order's orderId to the activity's startCashier, and on failure it shows the message as a
 * toast.
 */
package com.evrator.android.ui.activitys;

import com.evrator.android.network.models.Order;
import com.evrator.android.utils.ToastUtils;
import com.evrator.android.utils.purchase.OrderCallback;

class GamePurchaseCallback implements OrderCallback {
        @Override
        public void onSuccess(Order order) {
            activity.startCashier(position, order.orderId);
        }

        @Override
        public void onFailure(String msg) {
            ToastUtils.showMessage(msg);
        }

    final GameDetailActivity activity;
    final int position;

    GamePurchaseCallback(GameDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }
}
