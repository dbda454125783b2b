/*
 * Reports a manual banner swipe to statistics using the adapter's statistics source, read at swipe
 * time.
 */
package com.evrator.android.ui.adapter;

import android.util.Log;

import com.evrator.android.logic.StatisticsUtils;
import com.evrator.android.ui.widget.OnActionListener;

class BannerScrollListener implements OnActionListener {
	final BannerViewHolder holder;

	BannerScrollListener(BannerViewHolder holder){
		this.holder = holder;
	}

	@Override
	public void onAction() {
		Log.e(HomeListAdapter.TAG, "onPageManualScroll: ");
		StatisticsUtils.getInstance().reportBannerSwipe(holder.owner.statSource);
	}
}
