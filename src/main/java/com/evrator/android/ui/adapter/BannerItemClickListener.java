/*
 * Opens the banner item at the clicked page and records the click under the adapter's statistics
 * source.
 */
package com.evrator.android.ui.adapter;

import com.evrator.android.logic.StatisticsUtils;
import com.evrator.android.network.models.VrInfo;
import com.evrator.android.network.models.VrInfoList;
import com.evrator.android.ui.widget.OnPositionClickListener;
import com.evrator.android.utils.ContentNavigator;

class BannerItemClickListener implements OnPositionClickListener {
	final BannerViewHolder holder;
	final VrInfoList list;

	BannerItemClickListener(BannerViewHolder holder, VrInfoList list){
		this.holder = holder;
		this.list = list;
	}

	@Override
	public void onItemClick(int pos) {

		// pos indexes the list captured at bind time, whose order matches the banner pages.
		VrInfo info = list.vrInfoList.get(pos);

		ContentNavigator.openContent(holder.itemView.getContext(), info, holder.owner.statSource);
		// Reported after navigation starts, with the same source that was passed to
		// ContentNavigator.
		StatisticsUtils.getInstance().reportPrefixedTabClick(holder.owner.statSource);
	}
}
