/*
 * Handles taps on a row's third card: it records the icon click with the holder's adapter and item
 * positions and the game title, then opens that game's detail screen.
 */
package com.evrator.android.ui.adapter;

import android.view.View;

import com.evrator.android.logic.StatisticsUtils;
import com.evrator.android.network.models.VrInfo;
import com.evrator.android.ui.activitys.GameDetailActivity;

class GameSlot3ClickListener implements View.OnClickListener {
	final GameListViewHolder holder;
	final VrInfo info;

	GameSlot3ClickListener(GameListViewHolder holder, VrInfo info) {

		this.holder = holder;
		this.info = info;
	}

	@Override
	public void onClick(View view) {

		// Statistics are sent first so the click is counted even though starting the activity
		// leaves this screen.
		StatisticsUtils.getInstance()
				.reportSubcolumnIconClick(holder.getAdapterPosition(), info
						.title, holder.getItemPosition());

		GameDetailActivity.start(holder.itemView.getContext(), info);
	}
}
