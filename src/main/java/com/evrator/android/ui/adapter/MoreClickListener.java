/*
 * Handles a game section's more link. It reports the click with the holder's adapter and item
 * positions and the statistics source. It then opens the full list page for the section's list
 * type, tag, title and display type.
 */
package com.evrator.android.ui.adapter;

import android.view.View;

import com.evrator.android.logic.StatisticsUtils;
import com.evrator.android.network.models.VrInfoList;
import com.evrator.android.utils.ContentNavigator;

class MoreClickListener implements View.OnClickListener {
	final GameListViewHolder holder;
	final VrInfoList list;

	MoreClickListener(GameListViewHolder holder, VrInfoList list){
		this.holder = holder;
		this.list = list;
	}

	@Override
	public void onClick(View view) {

		// Positions are read at click time, so they reflect where the row is now rather than when
		// it was bound.
		StatisticsUtils.getInstance().reportSubcolumnMoreClick(holder.getAdapterPosition(),
				holder.owner.statSource, holder.getItemPosition());

		ContentNavigator.openListPage(view.getContext(), holder.owner.pageTag,
				list.listType, list.listTag,
				list.listTitle, list.disType,
				holder.owner.statSource, holder.getItemPosition());
	}
}
