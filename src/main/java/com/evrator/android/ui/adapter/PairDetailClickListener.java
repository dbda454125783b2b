/*
 * Click handler for the right half of a section row. It keeps both items of the row, reports the
 * icon click with the right item's title and the holder's positions, and opens the video detail
 * screen for the right item.
 */
package com.evrator.android.ui.adapter;

import android.view.View;

import com.evrator.android.logic.StatisticsUtils;
import com.evrator.android.network.models.VrInfo;
import com.evrator.android.ui.activitys.VideoDetailActivity;

final class PairDetailClickListener implements View.OnClickListener {
  final VrInfo rightInfo, leftInfo;
  final VrSectionHolder holder;

  PairDetailClickListener(VrSectionHolder holder, VrInfo left, VrInfo right) {
    this.holder = holder;
    leftInfo = left;
    rightInfo = right;
  }

  @Override public void onClick(View v) {
    StatisticsUtils.getInstance()
        .reportSubcolumnIconClick(holder.getAdapterPosition(), rightInfo.title, holder.getItemPosition());
    VideoDetailActivity.start(holder.itemView.getContext(), rightInfo, holder.owner.statSource);
  }
}
