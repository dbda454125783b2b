/*
 * Applies a VR video recommendation answer to the fragment behind its refresh listener. On both
 * success and failure the refresh spinner is stopped.
 */
package com.evrator.android.ui.fragments;

import com.evrator.android.logic.request.ResultCallback;
import com.evrator.android.network.models.RecommendInfo;

class VrVideoRecommendCallback implements ResultCallback<RecommendInfo> {
    final VrVideoRefreshListener refreshListener;

    VrVideoRecommendCallback(VrVideoRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void onSuccess(RecommendInfo info) {
        // A null answer, a missing detail list or an empty one leaves the shown items untouched,
        // but the spinner still stops and the empty view is hidden.
        if (info != null && info.detail != null && info.detail.size() != 0) {
            refreshListener.fragment.adapter.setItems(info.detail);
            refreshListener.fragment.recyclerView.scrollToPosition(0);
        }
        refreshListener.fragment.refreshLayout.setRefreshing(false);
        refreshListener.fragment.hideEmpty();
    }

    @Override
    public void onFailure(String msg, int code) {
        refreshListener.fragment.refreshLayout.setRefreshing(false);
        refreshListener.fragment.showError();
    }
}
