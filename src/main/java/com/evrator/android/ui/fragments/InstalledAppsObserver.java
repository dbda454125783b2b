/*
 * Clears the sticky header cache whenever the adapter reports a full data change, so
 * InstalledAppsFragment's headers follow a new split.
 */
package com.evrator.android.ui.fragments;

import android.support.v7.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

class InstalledAppsObserver extends RecyclerView.AdapterDataObserver {

    final InstalledAppsFragment owner;
    final StickyRecyclerHeadersDecoration decoration;

    InstalledAppsObserver(InstalledAppsFragment owner, StickyRecyclerHeadersDecoration decor) {
        this.owner = owner;
        this.decoration = decor;
    }

    @Override
    public void onChanged() {
        // Only onChanged is handled; per-item notifications leave the headers as they are.
        decoration.invalidateHeaders();
    }
}
