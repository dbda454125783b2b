/*
 * Binds a banner section to a FlyBanner. Each item's poster URL becomes a page, and tapping a page
 * opens the matching item. Manual swipes are reported to statistics.
 */
package com.evrator.android.ui.adapter;

import android.util.Log;
import android.view.View;

import com.evrator.android.R;
import com.evrator.android.network.models.VrInfo;
import com.evrator.android.network.models.VrInfoList;
import com.evrator.android.ui.adapter.base.BaseViewHolder;
import com.evrator.android.ui.widget.FlyBanner;

import java.util.ArrayList;
import java.util.List;

class BannerViewHolder extends BaseViewHolder<VrInfoList> {
	private FlyBanner banner;
	final HomeListAdapter owner;

	public BannerViewHolder(HomeListAdapter adapter, View v) {
		super(adapter, v);

		this.owner = adapter;
	}

	@Override
	protected void initViews(View v) {
		banner = (FlyBanner) v.findViewById(R.id.banner);
		// Set once per holder, since swipe reporting needs only the holder and not the bound list.
		banner.setOnManualPageScrollListener(new BannerScrollListener(this));
	}

	@Override
	protected void bindData(VrInfoList list) {

		/* banner update */
		List<String> imagesUrl = new ArrayList<>();

		// Pages follow list order, so page index i maps back to vrInfoList index i in
		// BannerItemClickListener.
		for (VrInfo vrInfo : list.vrInfoList) {
			imagesUrl.add(vrInfo.poster);
		}

		banner.setImagesUrl(imagesUrl);
		// Replaced on every bind so that clicks resolve against the newly bound list.
		banner.setOnItemClickListener(new BannerItemClickListener(this, list));

		// Auto-play follows the adapter's paused flag, which setPaused changes before rebinding
		// all rows.
		if (owner.paused) {

			banner.stopAutoPlay();
		} else {
			Log.e(HomeListAdapter.TAG, "bindData: start tuning");
			banner.startAutoPlay();
		}

		/* banner update end */

	}
}
