/*
 * Swipe-to-refresh listener for RecommendFragment that asks the logic manager for the recommend
 * list. The RecommendCallback it passes reaches the fragment through this object's owner field.
 */
package com.evrator.android.ui.fragments;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

import com.evrator.android.logic.ServiceLocator;

class RecommendRefreshListener implements OnRefreshListener {

    final RecommendFragment owner;

    RecommendRefreshListener(RecommendFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        ServiceLocator.getRecommendService().loadHotRecommend(new RecommendCallback(this));
    }
}
