/*
 * A single Retrofit GET that fetches a user's purchase details by numeric uid, as a DataResult
 * page of VrInfo entries.
 */
package com.evrator.android.network.api;

import com.evrator.android.network.models.DataResult;
import com.evrator.android.network.models.VrInfoPage;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface BuyDetailsService {

    @GET("buydetails")
    Observable<DataResult<VrInfoPage>> getBuyDetail(@Query("uid") int uid);
}
