package com.evrator.android.logic.buydetail;

import com.evrator.android.logic.request.ResultCallback;
import com.evrator.android.network.models.VrInfoPage;

public interface BuyDetailApi {

    void loadBuyDetail(int pgId, ResultCallback<VrInfoPage> callback);

}
