/*
 * Clears the sticky header cache whenever DownloadActivity's adapter reports a full data change,
 * so the unfinished and finished headers follow a new boundary and new counts.
 */
package com.evrator.android.ui.activitys;

import android.support.v7.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

class DownloadAdapterObserver extends RecyclerView.AdapterDataObserver {
    final DownloadActivity activity;
    final StickyRecyclerHeadersDecoration decoration;

    DownloadAdapterObserver(DownloadActivity activity, StickyRecyclerHeadersDecoration decoration) {
        this.activity = activity;
        this.decoration = decoration;
    }

    @Override
    public void onChanged() {
        decoration.invalidateHeaders();
    }
}
