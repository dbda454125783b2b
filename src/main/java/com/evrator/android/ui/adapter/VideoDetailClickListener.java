/*
 * Opens the video detail screen for one section item after reporting the icon click with its title
 * and the holder's positions; the owning adapter's statSource is passed on to the screen.
 */
package com.evrator.android.ui.adapter;

import android.view.View;

import com.evrator.android.logic.StatisticsUtils;
import com.evrator.android.network.models.VrInfo;
import com.evrator.android.ui.activitys.VideoDetailActivity;

final class VideoDetailClickListener implements View.OnClickListener {

  final VrInfo vrInfo;
  final VrSectionHolder holder;

  VideoDetailClickListener(VrSectionHolder holder, VrInfo info) {
    this.holder = holder;
    vrInfo = info;
  }

  @Override public void onClick(View v) {
    StatisticsUtils.getInstance()
        .reportSubcolumnIconClick(holder.getAdapterPosition(), vrInfo.title, holder.getItemPosition());
    VideoDetailActivity.start(holder.itemView.getContext(), vrInfo, holder.owner.statSource);
  }
}
