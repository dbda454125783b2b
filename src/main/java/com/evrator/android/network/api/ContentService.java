/*
 * Declares the Retrofit GET endpoints for home, detail, list and search content, each wrapping its
 * typed model in DataResult, whose rtn decides success. The leading slash on every path makes
 * Retrofit resolve it from the host root rather than under the base URL's path.
 */
package com.evrator.android.network.api;

import com.evrator.android.network.models.DataResult;
import com.evrator.android.network.models.RecommendInfo;
import com.evrator.android.network.models.SearchResult;
import com.evrator.android.network.models.VrInfoDetail;
import com.evrator.android.network.models.VrInfoPage;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ContentService {
    @GET("/home")
    Observable<DataResult<RecommendInfo>> getRecommendInfo(@Query("class") String classType);

    @GET("/info")
    Observable<DataResult<VrInfoDetail>> getVrInfoDetail(@Query("vrid") String vrid, @Query("forsort") int type);

    @GET("/list")
    Observable<DataResult<VrInfoPage>> getVrInfoPage(@Query("class") String classType,
            @Query("list_type") String listType, @Query("list_tag") int listTag,
            @Query("page") int page, @Query("pagesize") int pagesize);

    @GET("/search")
    Observable<DataResult<SearchResult>> search(@Query("keyword") String keyword);
}
