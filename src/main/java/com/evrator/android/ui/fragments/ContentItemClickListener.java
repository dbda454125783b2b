/*
 * Flat-list item-click handler that plays the tapped video's file path in VideoPlayerActivity.
 */
package com.evrator.android.ui.fragments;

import android.view.View;

import com.evrator.android.mediastore.ContentsData;
import com.evrator.android.ui.activitys.VideoPlayerActivity;
import com.evrator.android.ui.adapter.base.OnItemClickListener;

class ContentItemClickListener implements OnItemClickListener {
        @Override
        public void onItemClick(int pos, View v) {
            // Position 0 is the header added by buildContentList, so it has no file and is
            // ignored.
            if (pos == 0) return;

            ContentsData data = (ContentsData) fragment.folderAdapter.getItem(pos);

            VideoPlayerActivity.playUrl(fragment.getContext(), data.filePath);
        }

    final VideoListFragment fragment;

    ContentItemClickListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }
}
