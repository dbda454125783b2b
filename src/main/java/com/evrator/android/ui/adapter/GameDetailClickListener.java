/*
 * Click handler for a game item: it reports the icon click to statistics with the holder's adapter
 * and item positions and the game's title, then opens the game detail screen for the stored info.
 */
package com.evrator.android.ui.adapter;

import android.view.View;

import com.evrator.android.logic.StatisticsUtils;
import com.evrator.android.network.models.VrInfo;
import com.evrator.android.ui.activitys.GameDetailActivity;

final class GameDetailClickListener implements View.OnClickListener {
  final VrInfo vrInfo;
  final GameListViewHolder holder;

  GameDetailClickListener(GameListViewHolder holder, VrInfo info) {
    this.holder = holder;
    vrInfo = info;
  }

  @Override public void onClick(View v) {
    StatisticsUtils.getInstance()
        .reportSubcolumnIconClick(holder.getAdapterPosition(), vrInfo.title, holder.getItemPosition());
    GameDetailActivity.start(holder.itemView.getContext(), vrInfo);
  }
}
