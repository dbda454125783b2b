/*
 * Applies a 3D video recommendation answer to the fragment reached through its refresh listener.
 * Both the result path and the failure path stop the refresh spinner.
 */
package com.evrator.android.ui.fragments;

import com.evrator.android.logic.request.ResultCallback;
import com.evrator.android.network.models.RecommendInfo;

class Video3dRecommendCallback implements ResultCallback<RecommendInfo> {
    final Video3dRefreshListener refreshListener;

    Video3dRecommendCallback(Video3dRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void onSuccess(RecommendInfo info) {
        // A null, detail-less or empty answer keeps the current items, but the spinner is still
        // stopped and the empty view hidden.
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
