/*
 * Result handler for GameListFragment.loadData, where both outcomes hide the empty view. Success
 * replaces the adapter items only when the detail list is non-empty, otherwise the old items stay.
 * Failure shows the error view.
 */
package com.evrator.android.ui.fragments;

import com.evrator.android.logic.request.ResultCallback;
import com.evrator.android.network.models.VrInfoPage;

class GameListCallback implements ResultCallback<VrInfoPage> {

    final GameListFragment owner;

    GameListCallback(GameListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(VrInfoPage result) {
        this.owner.hideEmpty();
        if (result != null && result.detail != null && result.detail.size() > 0) {
            this.owner.adapter.setItems(result.detail);
        }
    }

    @Override
    public void onFailure(String msg, int e) {
        this.owner.hideEmpty();
        this.owner.showError();
    }
}
