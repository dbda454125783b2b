/*
 * Answers a pull-to-refresh on a GameFragment by asking the logic manager for game
 * recommendations. Each refresh creates a new GameLoadCallback that writes the result back into
 * that fragment.
 */
package com.evrator.android.ui.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

import com.evrator.android.logic.ServiceLocator;

class GameRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final GameFragment owner;

    GameRefreshListener(GameFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        ServiceLocator.getRecommendService().loadCommonGames(new GameLoadCallback(this));
    }
}
