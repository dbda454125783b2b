/*
 * Posted once from RecommendFragment.initData to show the refresh spinner and start the first
 * recommend-list load.
 */
package com.evrator.android.ui.fragments;

class RecommendRefreshRunnable implements Runnable {

    final RecommendFragment owner;

    RecommendRefreshRunnable(RecommendFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.refreshLayout.setRefreshing(true);
        this.owner.refreshListener.onRefresh();
    }
}
