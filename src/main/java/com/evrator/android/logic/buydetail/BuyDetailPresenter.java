package com.evrator.android.logic.buydetail;

import com.evrator.android.logic.request.RequestTarget;
import com.evrator.android.logic.request.ResultCallback;
import com.evrator.android.logic.request.RxRequestBase;
import com.evrator.android.network.RetrofitClient;
import com.evrator.android.network.models.DataResult;
import com.evrator.android.network.models.VrInfoPage;

public class BuyDetailPresenter extends RxRequestBase  implements BuyDetailApi{

    private String observerKey = "KEY_BUY_DETAIL_OBSERVER";

    @Override
    public void loadBuyDetail(int pgId, ResultCallback<VrInfoPage> callback) {
        subscribe(observerKey, RetrofitClient.getInstance().getBuyService().getBuyDetail(pgId), callback);
    }

    @Override
    protected void onRequestError(String key, int code, String message, RequestTarget requestTarget) {

    }

    @Override
    protected void onRequestSuccess(String key, DataResult dataResult, RequestTarget requestTarget) {

    }
}
