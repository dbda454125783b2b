/*
 * Episode grid click of a VideoDetailActivity: cell 0 is the header label, any other cell selects
 * that episode and loads its detail.
 */
package com.evrator.android.ui.activitys;

import android.view.View;

import com.evrator.android.ui.adapter.base.OnItemClickListener;

class VideoDetailItemClickListener implements OnItemClickListener {
    final VideoDetailActivity activity;

    VideoDetailItemClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View view) {
        if (position > 0) {
            activity.currentEpisode = position;
            activity.episodeAdapter.setSelectedPos(position);
            activity.loadEpisode(position);
        }
    }
}
