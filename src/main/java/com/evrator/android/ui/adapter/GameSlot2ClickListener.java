/*
 * Handles taps on a row's second card: the icon click is reported with the holder's positions and
 * the game title, then that game's detail screen opens.
 */
package com.evrator.android.ui.adapter;

import android.view.View;

import com.evrator.android.logic.StatisticsUtils;
import com.evrator.android.network.models.VrInfo;
import com.evrator.android.ui.activitys.GameDetailActivity;

class GameSlot2ClickListener implements View.OnClickListener {
	final GameListViewHolder holder;
	final VrInfo info;

	GameSlot2ClickListener(GameListViewHolder holder, VrInfo info) {

		this.holder = holder;
		this.info = info;

	}

	@Override
	public void onClick(View view) {

		// The item is the one captured when the row was built, so the tap matches the card shown
		// even after the holder moves.
		StatisticsUtils.getInstance().reportSubcolumnIconClick(holder.getAdapterPosition(),
				info.title, holder.getItemPosition());

		GameDetailActivity.start(holder.itemView.getContext(), info);

	}
}
