/*
 * Refresh handler for the 3D video list, used by both the swipe gesture and
 * Video3dRefreshRunnable. It requests 3D video recommendations and routes the answer to a
 * Video3dRecommendCallback.
 */
package com.evrator.android.ui.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

import com.evrator.android.logic.ServiceLocator;

class Video3dRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final Video3dFragment fragment;

    Video3dRefreshListener(Video3dFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        ServiceLocator.getRecommendService().load3dVideos(new Video3dRecommendCallback(this));
    }
}
