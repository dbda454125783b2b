/*
 * Opens the detail screen for the game in a row's first card, after reporting the icon click with
 * the holder's adapter position, the game title and the holder's item position.
 */
package com.evrator.android.ui.adapter;

import android.view.View;

import com.evrator.android.logic.StatisticsUtils;
import com.evrator.android.network.models.VrInfo;
import com.evrator.android.ui.activitys.GameDetailActivity;

class GameSlot1ClickListener implements View.OnClickListener {

	final GameListViewHolder holder;
	final VrInfo info;

	GameSlot1ClickListener(GameListViewHolder holder, VrInfo info) {

		this.holder = holder;
		this.info = info;
	}

	@Override
	public void onClick(View view) {
		// Reporting comes before the activity starts, and both positions are read at click time.
		StatisticsUtils.getInstance().reportSubcolumnIconClick(holder.getAdapterPosition(),
				info.title, holder.getItemPosition());

		GameDetailActivity.start(holder.itemView.getContext(), info);
	}
}
