/*
 * Declares asynchronous content lookups: VR item detail, paged category listings, keyword search
 * and several recommendation lists. Each lookup delivers its parsed result to a ResultCallback
 * instead of returning it.
 */
package com.evrator.android.logic.recommend;

import com.evrator.android.logic.request.ResultCallback;
import com.evrator.android.network.models.RecommendInfo;
import com.evrator.android.network.models.SearchResult;
import com.evrator.android.network.models.VrInfoDetail;
import com.evrator.android.network.models.VrInfoPage;

public interface RecommendService {

    void loadVrDetail(String category, int id, ResultCallback<VrInfoDetail> callback);

    void loadVrPage(String category, String subCategory, int page, int pageSize, int sortType,
                    ResultCallback<VrInfoPage> callback);

    void searchVr(String key, ResultCallback<SearchResult> callback);

    /**
     * The recommendation loaders from here on share the RecommendInfo result type.
     */
    void loadHotRecommend(ResultCallback<RecommendInfo> callback);

    void loadOcGames(ResultCallback<RecommendInfo> callback);

    void loadCommonGames(ResultCallback<RecommendInfo> callback);

    void loadVrVideos(ResultCallback<RecommendInfo> callback);

    void load3dVideos(ResultCallback<RecommendInfo> callback);

}
