/*
 * Builds the home page from VrInfoList sections, picking a banner, game-grid or video row from
 * each section's disType. getItemViewType maps disType to a type number, and createViewHolder and
 * getLayoutId both switch on that number, so the three must agree. Holders read the page tag,
 * fragment and statistics source kept here. The paused flag stops banner auto-play.
 */
package com.evrator.android.ui.adapter;

import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.evrator.android.R;
import com.evrator.android.network.models.VrInfoList;
import com.evrator.android.ui.adapter.base.BaseListAdapter;
import com.evrator.android.ui.adapter.base.BaseViewHolder;

public class HomeListAdapter extends BaseListAdapter<VrInfoList, BaseViewHolder> {
	static final String TAG = HomeListAdapter.class.getSimpleName();
	String pageTag;
	String statSource;
	Fragment fragment;
	private final int bannerType = 1;
	private final int gameType = 2;
	private final int videoType = 3;

	/**
	 * Read by BannerViewHolder on each bind: true stops auto-play, false starts it.
	 */
	boolean paused;

	public HomeListAdapter(String pageTag, Fragment fragment, String statSource) {
		this.pageTag = pageTag;
		this.fragment = fragment;
		this.statSource = statSource;
	}

	@Override
	public BaseViewHolder createViewHolder(View view, int viewType) {
		BaseViewHolder holder;

		switch (viewType) {
			case bannerType:
				holder = new BannerViewHolder(this, view);
				break;
			case gameType:
				holder = new GameListViewHolder(this, view);
				break;
			case videoType:
				holder = new VrSectionHolder(this, view);
				break;
			default:
				Log.wtf(TAG, "getNewViewHolder:  what ? new type? ");
				// Unknown types are logged and fall back to the game grid holder.
				holder = new GameListViewHolder(this, view);
		}

		return holder;
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
		notifyDataSetChanged();
	}

	@Override
	public int getLayoutId(int viewType) {
		int layoutId;
		switch (viewType) {
			case bannerType:
				layoutId = R.layout.listitem_banner;
				break;
			case videoType:
				layoutId = R.layout.listitem_vr_video;
				break;
			// gameType and any unknown type share the more layout, matching the fallback holder.
			default:
				layoutId = R.layout.listitem_more;
		}
		return layoutId;
	}

	@Override
	public int getItemViewType(int position) {
		VrInfoList vrInfoList = getItem(position);

		int typeId;

		// disType must be non-null, since a switch on a null String throws NullPointerException.
		switch (vrInfoList.disType) {
			case "banner":
				typeId = bannerType;
				break;

			case "game":
				typeId = gameType;
				break;

			case "video":
				typeId = videoType;
				break;

			// Internet videos share the video section row.
			case "internet_video":
				typeId = videoType;
				break;

			default:
				// Any other disType defers to the base class's view type.
				typeId = super.getItemViewType(position);
				break;
		}

		return typeId;
	}

}
