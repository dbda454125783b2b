/*
 * Opens a detail screen for the clicked VrInfo. Game mode opens the game detail activity;
 * otherwise the video detail activity opens with "search" as its source tag.
 */
package com.evrator.android.ui.fragments;

import android.view.View;

import com.evrator.android.network.models.VrInfo;
import com.evrator.android.ui.activitys.GameDetailActivity;
import com.evrator.android.ui.activitys.VideoDetailActivity;
import com.evrator.android.ui.adapter.base.OnItemClickListener;

class VrInfoItemClickListener implements OnItemClickListener {
    final VrInfoListFragment fragment;

    VrInfoItemClickListener(VrInfoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, View view) {

        // The adapter item is cast to VrInfo, so the adapter must hold VrInfo objects at every
        // clickable position.
        if (fragment.gameMode) {
            GameDetailActivity.start(fragment.getContext(), (VrInfo) fragment.adapter.getItem(position));
        } else {
            VideoDetailActivity.start(fragment.getContext(), (VrInfo) fragment.adapter.getItem(position), "search");
        }
    }
}
