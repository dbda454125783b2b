/*
 * Writes a game-recommendation result into the GameFragment reached through owner.owner; a
 * non-empty detail list replaces the items and scrolls to the top.
 */
package com.evrator.android.ui.fragments;

import android.util.Log;

import com.evrator.android.logic.request.ResultCallback;
import com.evrator.android.network.models.RecommendInfo;

class GameLoadCallback implements ResultCallback<RecommendInfo> {

    final GameRefreshListener owner;

    GameLoadCallback(GameRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(RecommendInfo result) {
        // Null or empty data leaves the current items shown.
        if(result != null && result.detail != null && result.detail.size()!=0) {
            owner.owner.adapter.setItems(result.detail);
            owner.owner.recyclerView.scrollToPosition(0);
        }
        owner.owner.refreshLayout.setRefreshing(false);
        owner.owner.hideEmpty();
    }

    @Override
    public void onFailure(String errorMsg, int code) {
        // Both outcomes stop the spinner, so it never stays on after a request ends.
        owner.owner.refreshLayout.setRefreshing(false);
        owner.owner.showError();
        Log.e(owner.owner.tag, "onFailed: "+ errorMsg);
    }
}
