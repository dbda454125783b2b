/*
 * Receives the detail of the requested episode for a VideoDetailActivity: a result hides the
 * loading state and is shown, a failure shows the error view, whose retry loads the episode again.
 */
package com.evrator.android.ui.activitys;

import android.util.Log;

import com.evrator.android.logic.request.ResultCallback;
import com.evrator.android.network.models.VrInfoDetail;

class VideoDetailLoadCallback implements ResultCallback<VrInfoDetail> {
    final VideoDetailActivity activity;

    VideoDetailLoadCallback(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(VrInfoDetail result) {
        activity.hideEmpty();
        activity.showDetail(result);
    }

    @Override
    public void onFailure(String msg, int code) {
        activity.showError();
        Log.e(activity.tag, "onFailure: " + msg);
    }
}
