/*
 * Receives the loaded purchase record and stores it in the shared PurchaseManager, then makes the
 * EventBusTokenA call.
 */
package com.evrator.android.utils.purchase;

import com.evrator.android.EventBus.EventBusTokenA;
import com.evrator.android.app.Logger;
import com.evrator.android.network.models.BuyRecord;

import java.util.ArrayList;

import rx.Observer;

class BuyRecordSubscriber implements Observer<BuyRecord> {
    final PurchaseManager manager;

    BuyRecordSubscriber(PurchaseManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Errors are only logged; buyRecord stays as it was, so reloadBuyRecordIfNeeded can try
        // again later.
        Logger.getInstance().infoArgs(PurchaseManager.tag, "testPost" + e.toString());

    }

    @Override
    public void onNext(BuyRecord v) {
        this.manager.buyRecord = v;
        // Replacing a null goods list with an empty one lets addGoods and isDelivered use it
        // without a null check.
        if (this.manager.buyRecord.goods == null) {
            this.manager.buyRecord.goods = new ArrayList<>(0);
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusTokenA());
    }
}
