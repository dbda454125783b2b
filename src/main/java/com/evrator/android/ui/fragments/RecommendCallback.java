/*
 * Applies a recommend-list result to RecommendFragment through owner.owner. On success it reports
 * the tab click and replaces the adapter items when the detail list has entries, then always hides
 * the empty view and stops the spinner. On failure it stops the spinner and shows the error view.
 */
package com.evrator.android.ui.fragments;

import android.util.Log;

import com.evrator.android.logic.StatisticsUtils;
import com.evrator.android.logic.request.ResultCallback;
import com.evrator.android.network.models.RecommendInfo;

class RecommendCallback implements ResultCallback<RecommendInfo> {

    final RecommendRefreshListener owner;

    RecommendCallback(RecommendRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(RecommendInfo result) {
        StatisticsUtils.getInstance().reportTabClick("recomm");
        // A null result or an empty detail list leaves the items already shown in place.
        if (!(result == null || result.detail == null || result.detail.size() == 0)) {
            Log.e(this.owner.owner.tag, "onGetRecommendListSuccess: " + result.detail.size());
            this.owner.owner.adapter.setItems(result.detail);
            this.owner.owner.recyclerView.scrollToPosition(0);
        }
        this.owner.owner.hideEmpty();
        this.owner.owner.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailure(String msg, int e) {
        this.owner.owner.refreshLayout.setRefreshing(false);
        this.owner.owner.showError();
    }
}
