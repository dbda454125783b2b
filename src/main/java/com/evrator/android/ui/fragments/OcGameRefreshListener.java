/*
 * Refresh handler for the game list. It asks the logic manager for game recommendations and passes
 * itself to a RecommendLoadCallback, which receives the answer.
 */
package com.evrator.android.ui.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

import com.evrator.android.logic.ServiceLocator;

class OcGameRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final OcGameFragment fragment;

    OcGameRefreshListener(OcGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        ServiceLocator.getRecommendService().loadOcGames(new RecommendLoadCallback(this));
    }
}
