/*
 * Applies the outcome of a recommendation load to the fragment reached through an
 * OcGameRefreshListener. A non-empty detail list replaces the adapter items and scrolls to the
 * top, and both outcomes stop the refresh spinner.
 */
package com.evrator.android.ui.fragments;

import android.util.Log;

import com.evrator.android.logic.request.ResultCallback;
import com.evrator.android.network.models.RecommendInfo;

class RecommendLoadCallback implements ResultCallback<RecommendInfo> {

    final OcGameRefreshListener owner;

    RecommendLoadCallback(OcGameRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(RecommendInfo result) {
        // Null or empty data keeps the old items on screen.
        if(result != null && result.detail != null && result.detail.size()!=0) {
            owner.fragment.adapter.setItems(result.detail);
            owner.fragment.recyclerView.scrollToPosition(0);
        }
        owner.fragment.refreshLayout.setRefreshing(false);
        owner.fragment.hideEmpty();
    }

    @Override
    public void onFailure(String errorMsg, int code) {
        Log.e(owner.fragment.tag, "onFailed: "+ errorMsg);
        owner.fragment.refreshLayout.setRefreshing(false);
        owner.fragment.showError();
    }
}
