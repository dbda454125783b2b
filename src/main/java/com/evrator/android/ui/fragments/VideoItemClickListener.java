/*
 * Item-click handler for CoverDetailFragment that plays the tapped video's file path in
 * VideoPlayerActivity; because there is no header row, every position, including 0, is a real
 * video.
 */
package com.evrator.android.ui.fragments;

import android.view.View;

import com.evrator.android.mediastore.ContentsData;
import com.evrator.android.ui.activitys.VideoPlayerActivity;
import com.evrator.android.ui.adapter.base.OnItemClickListener;

class VideoItemClickListener implements OnItemClickListener {
        @Override
        public void onItemClick(int pos, View v) {
            ContentsData data = (ContentsData) fragment.adapter.getItem(pos);
            VideoPlayerActivity.playUrl(fragment.getContext(), data.filePath);
        }

    final CoverDetailFragment fragment;

    VideoItemClickListener(CoverDetailFragment fragment) {
        this.fragment = fragment;
    }
}
