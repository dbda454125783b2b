/*
 * Opens the detail screen for the clicked VrInfo. Game mode opens the game detail activity;
 * otherwise the video detail activity opens with the fragment's tabTypeFrom source tag.
 */
package com.evrator.android.ui.fragments;

import android.view.View;

import com.evrator.android.network.models.VrInfo;
import com.evrator.android.ui.activitys.GameDetailActivity;
import com.evrator.android.ui.activitys.VideoDetailActivity;
import com.evrator.android.ui.adapter.base.OnItemClickListener;

class PagedItemClickListener implements OnItemClickListener {
    final PagedVideoListFragment fragment;

    PagedItemClickListener(PagedVideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, View view) {

        // Items are cast to VrInfo, so the adapter must hold VrInfo at every clickable position.
        if (fragment.gameMode) {
            GameDetailActivity.start(fragment.getContext(), (VrInfo) fragment.adapter.getItem(position));
        } else {
            VideoDetailActivity.start(fragment.getContext(), (VrInfo) fragment.adapter.getItem(position), fragment.tabTypeFrom);
        }
    }
}
