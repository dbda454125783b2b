/*
 * Implements the content lookups by building a request through the shared RetrofitClient content
 * service. It passes that request, with an observer key and the caller's callback, to the
 * subscribe method inherited from RxRequestBase. Results reach callers only through the
 * ResultCallback each method receives, because the onRequestSuccess and onRequestError hooks are
 * empty. Every recommendation list comes from the same getRecommendInfo endpoint, chosen by a
 * fixed category string such as "oc_game" or "3d_video".
 */
package com.evrator.android.logic.recommend;

import com.evrator.android.logic.request.RequestTarget;
import com.evrator.android.logic.request.ResultCallback;
import com.evrator.android.logic.request.RxRequestBase;
import com.evrator.android.network.RetrofitClient;
import com.evrator.android.network.models.DataResult;
import com.evrator.android.network.models.RecommendInfo;
import com.evrator.android.network.models.SearchResult;
import com.evrator.android.network.models.VrInfoDetail;
import com.evrator.android.network.models.VrInfoPage;

public class RecommendRepository extends RxRequestBase implements RecommendService {

    /**
     * Observer keys handed to the inherited subscribe method, one field per kind of request.
     */
    private String hotKey = "KEY_RECOMMEND_OBSERVER";
    private String detailKey = "KEY_RECOMMEND_DETAIL_OBSERVER";
    private String searchKey = "KEY_RECOMMEND_DETAIL_OBSERVER";
    private String ocGameKey = "KEY_GAME_OC_GAME_OBSERVER";
    private String commonGameKey = "KEY_GAME_VR_GAME_OBSERVER";
    private String vrVideoKey = "KEY_VIDEO_VR_OBSERVER ";
    private String threeDimenVideoKey = "KEY_VIDEO_THREE_DIMEN_OBSERVER";
    private String secondDimenVideoKey = "KEY_VIDEO_SECOND_DIMEN_OBSERVER";

    /**
     * Both hooks are empty, so the base class's generic success and error paths do nothing extra
     * here; results flow only through the callbacks passed to subscribe.
     */
    @Override
    protected void onRequestSuccess(String observerKey, DataResult result, RequestTarget requestTarget) {

    }

    @Override
    protected void onRequestError(String observerKey, int errorCode, String errorMessage, RequestTarget requestTarget) {

    }

    @Override
    public void loadVrDetail(String category, int id, ResultCallback<VrInfoDetail> callback) {
        subscribe(detailKey,
                RetrofitClient.getInstance().getContentService().getVrInfoDetail(category, id),
                callback);
    }

    /**
     * Arguments go to getVrInfoPage unchanged; this layer does not check the ranges of page,
     * pageSize or sortType.
     */
    @Override
    public void loadVrPage(String category, String subCategory, int page, int pageSize, int sortType,
                           ResultCallback<VrInfoPage> callback) {
        subscribe(detailKey,
                RetrofitClient.getInstance().getContentService().getVrInfoPage(category, subCategory, page, pageSize, sortType),
                callback);
    }

    @Override
    public void searchVr(String key, ResultCallback<SearchResult> callback) {
        subscribe(searchKey,
                RetrofitClient.getInstance().getContentService().search(key),
                callback);
    }

    // The category argument is not used; the hot list is always requested.
    public void requestHot(String category, ResultCallback<RecommendInfo> callback) {
        subscribe(hotKey,
                RetrofitClient.getInstance().getContentService().getRecommendInfo("hot"),
                callback);
    }

    @Override
    public void loadHotRecommend(ResultCallback<RecommendInfo> callback) {
        // Delegates to requestHot, which fixes the category string to "hot".
        requestHot("hot", callback);
    }

    @Override
    public void loadOcGames(ResultCallback<RecommendInfo> callback) {
        // Each list loader differs only in its observer key and in the category string sent to
        // getRecommendInfo.
        subscribe(ocGameKey,
                RetrofitClient.getInstance().getContentService().getRecommendInfo("oc_game"),
                callback);
    }

    @Override
    public void loadCommonGames(ResultCallback<RecommendInfo> callback) {
        subscribe(commonGameKey,
                RetrofitClient.getInstance().getContentService().getRecommendInfo("common_game"),
                callback);
    }

    @Override
    public void loadVrVideos(ResultCallback<RecommendInfo> callback) {
        subscribe(vrVideoKey,
                RetrofitClient.getInstance().getContentService().getRecommendInfo("vr_video"),
                callback);
    }

    @Override
    public void load3dVideos(ResultCallback<RecommendInfo> callback) {
        subscribe(threeDimenVideoKey,
                RetrofitClient.getInstance().getContentService().getRecommendInfo("3d_video"),
                callback);
    }
}
