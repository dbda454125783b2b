/*
 * Refresh handler for the VR video list, used by both the swipe gesture and
 * VrVideoRefreshRunnable. It requests VR video recommendations and hands the answer to a
 * VrVideoRecommendCallback.
 */
package com.evrator.android.ui.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

import com.evrator.android.logic.ServiceLocator;

class VrVideoRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final VrVideoFragment fragment;

    VrVideoRefreshListener(VrVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        ServiceLocator.getRecommendService().loadVrVideos(new VrVideoRecommendCallback(this));
    }
}
