/*
 * Receives the detail of a GameDetailActivity's game: a result is stored in vrDetail, the loading
 * state is hidden and the page is bound; a failure shows the error view, whose retry loads again.
 */
package com.evrator.android.ui.activitys;

import android.util.Log;

import com.evrator.android.logic.request.ResultCallback;
import com.evrator.android.network.models.VrInfoDetail;

class GameDetailLoadCallback implements ResultCallback<VrInfoDetail> {
    final GameDetailActivity activity;

    GameDetailLoadCallback(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(VrInfoDetail result) {
        activity.vrDetail = result;
        activity.hideEmpty();
        activity.bindDetail(result);
    }

    @Override
    public void onFailure(String msg, int code) {
        activity.showError();
        Log.e(activity.tag, "onFailure: " + msg);
    }
}
