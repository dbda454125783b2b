/*
 * Retrofit endpoints for update checks, orders, purchase records, device signing and package
 * metadata. These paths have no leading slash, so Retrofit resolves them under the base URL's
 * path, unlike the slash-prefixed content services.
 */
package com.evrator.android.network.api;

import com.evrator.android.network.models.BuyRecord;
import com.evrator.android.network.models.NewOrderTask;
import com.evrator.android.network.models.OculusUpdate;
import com.evrator.android.network.models.Order;
import com.evrator.android.network.models.PackageInfo;
import com.evrator.android.network.models.PackageInfoDetail;
import com.evrator.android.network.models.SignReturn;
import com.evrator.android.network.models.Update;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface StoreService {

    @GET("xlxvr/conf/update.json")
    rx.Observable<Update> getUpdate();

    /**
     * Only this call returns a Call, so the caller must run it with execute or enqueue; the
     * NewOrderTask is sent as the request body.
     */
    @POST("neworder")
    Call<Order> newOrder(@Query("uid") int uid, @Body NewOrderTask newOrderTask);

    @GET("buyrecord")
    rx.Observable<BuyRecord> getBuyRecord(@Query("uid") int uid);

    /**
     * Returns the raw ResponseBody, which leaves parsing of the reply to the caller.
     */
    @GET("usrgame")
    rx.Observable<ResponseBody> fetchAccountInfo(@Query("uid") int uid, @Query("deviceid") String deviceTag,
            @Query("key") String key);


    @GET("signgearvr")
    rx.Observable<SignReturn> getSign(@Query("deviceid") String deviceTag, @Query("filename") String fileName);

    /**
     * Posts the whole array as the request body, and the reply lists its details under
     * package_info.
     */
    @POST("android/packageinfo")
    rx.Observable<PackageInfo> queryPackageInfo(@Body PackageInfoDetail[] packageInfoDetails);

    @GET("oculus/Update.txt")
    rx.Observable<OculusUpdate> getOculusUpdate();
}
