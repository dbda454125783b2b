/*
 * Binds a game section: a title, a more link and a grid of game cards, four to a row. bindData
 * clears the container and inflates one row through buildGameRow for each group of up to four
 * games. Each present slot gets an icon, name, size and an installed label or price, plus a click
 * listener that opens that game's details. Slots passed as null stay as inflated. Icon loads are
 * tied to the adapter's fragment.
 */
package com.evrator.android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrator.android.R;
import com.evrator.android.logic.ImageLoader;
import com.evrator.android.network.models.VrInfo;
import com.evrator.android.network.models.VrInfoList;
import com.evrator.android.ui.adapter.base.BaseViewHolder;
import com.evrator.android.utils.DisplayUtils;
import com.evrator.android.utils.PriceFormatter;
import com.evrator.android.utils.purchase.PurchaseManager;

class GameListViewHolder extends BaseViewHolder<VrInfoList> {
	private TextView titleView;
	private TextView moreView;
	private LinearLayout gameContainer;
	final HomeListAdapter owner;

	public GameListViewHolder(HomeListAdapter adapter, View v) {
		super(adapter, v);

		this.owner = adapter;
	}

	/**
	 * Each slot is filled only when its item is non-null, so a short last row leaves its trailing
	 * slots as the layout defines them.
	 */
	private View buildGameRow(VrInfo one, VrInfo two, VrInfo three, VrInfo four) {
		View view = LayoutInflater.from(itemView.getContext()).inflate(R.layout.listitem_game_row, null);

		TextView priceView;
		String price;

		if (one != null) {
			ImageLoader.getInstance().loadFragmentIconImage(owner.fragment,
					one.icon, ((ImageView) view.findViewById(R.id.game_1_img))
			);

			priceView = (TextView) view.findViewById(R.id.game_1_price);
			// A game that PurchaseManager reports as delivered shows the installed string instead
			// of its formatted price.
			price = PurchaseManager.getInstance().isDelivered(one.contentId) ?
					getContext().getResources().getString(R.string.installed) :
					PriceFormatter.formatPrice(one.pay);

			priceView.setText(price);
			((TextView)view.findViewById(R.id.game_1_name)).setText(one.title);
			((TextView)view.findViewById(R.id.game_1_size)).setText(DisplayUtils.formatFileSize(one.fileSize));
			// Each slot gets its own listener holding that slot's item, so a tap opens the game
			// shown there.
			view.findViewById(R.id.game_1_bg).setOnClickListener(new GameSlot1ClickListener(this, one));
		}

		if (two != null) {
			ImageLoader.getInstance().loadFragmentIconImage(owner.fragment,
					two.icon,
					((ImageView) view.findViewById(R.id.game_2_img))
			);

			priceView = (TextView) view.findViewById(R.id.game_2_price);
			price = PurchaseManager.getInstance().isDelivered(two.contentId) ?
					getContext().getResources().getString(R.string.installed) :
					PriceFormatter.formatPrice(two.pay);

			priceView.setText(price);
			((TextView)view.findViewById(R.id.game_2_name)).setText(two.title);
			((TextView)view.findViewById(R.id.game_2_size)).setText(DisplayUtils.formatFileSize(two.fileSize));
			view.findViewById(R.id.game_2_bg).setOnClickListener(new GameSlot2ClickListener(this, two));
		}

		if (three != null) {
			ImageLoader.getInstance().loadFragmentIconImage(owner.fragment,
					three.icon,
					((ImageView) view.findViewById(R.id.game_3_img))
			);

			priceView = (TextView) view.findViewById(R.id.game_3_price);
			price = PurchaseManager.getInstance().isDelivered(three.contentId) ?
					getContext().getResources().getString(R.string.installed) :
					PriceFormatter.formatPrice(three.pay);

			priceView.setText(price);
			((TextView)view.findViewById(R.id.game_3_name)).setText(three.title);
			((TextView)view.findViewById(R.id.game_3_size)).setText(DisplayUtils.formatFileSize(three.fileSize));
			view.findViewById(R.id.game_3_bg).setOnClickListener(new GameSlot3ClickListener(this, three));
		}

		if (four != null) {
			ImageLoader.getInstance().loadFragmentIconImage(owner.fragment,
					four.icon,
					((ImageView) view.findViewById(R.id.game_4_img))
			);

			priceView = (TextView) view.findViewById(R.id.game_4_price);
			price = PurchaseManager.getInstance().isDelivered(four.contentId) ?
					getContext().getResources().getString(R.string.installed) :
					PriceFormatter.formatPrice(four.pay);

			priceView.setText(price);
			((TextView)view.findViewById(R.id.game_4_name)).setText(four.title);
			((TextView)view.findViewById(R.id.game_4_size)).setText(DisplayUtils.formatFileSize(four.fileSize));
			// The fourth slot uses GameDetailClickListener rather than a numbered slot listener.
			view.findViewById(R.id.game_4_bg).setOnClickListener(new GameDetailClickListener(this, four));
		}

		return view;
	}

	@Override
	public void initViews(View v) {
		titleView = (TextView)v.findViewById(R.id.game_title);
		moreView = (TextView)v.findViewById(R.id.more);
		gameContainer = (LinearLayout)v.findViewById(R.id.game_container);
	}

	@Override
	protected void bindData(VrInfoList list) {
			// The title is set even when the game list is null; in that case the grid and more
			// link keep what the holder showed before.
			titleView.setText(list.listTitle);

			if (list.vrInfoList != null) {
				int gameCount = list.vrInfoList.size();

				// The more link captures the bound list, so it opens this section's full listing.
				moreView.setOnClickListener(new MoreClickListener(this, list));

				// Clearing is required because holders are recycled; without it, rows from a
				// previous section would remain above the new ones.
				gameContainer.removeAllViews();

				// Steps four games at a time and passes null for missing slots; e.g. 10 games give
				// full rows at i = 0 and 4, then a row at i = 8 with two games and two nulls.
				for(int i = 0; i< gameCount; i+= 4){
					// gameCount-i is the number of games left; it is at least 1 inside the loop,
					// so one branch always applies.
					if (gameCount-i >= 4) {
						gameContainer.addView(buildGameRow(
								list.vrInfoList.get(i),
								list.vrInfoList.get(i+1),
								list.vrInfoList.get(i+2),
								list.vrInfoList.get(i+3)
						));
					} else if (gameCount-i == 3) {
						gameContainer.addView(buildGameRow(
								list.vrInfoList.get(i),
								list.vrInfoList.get(i+1),
								list.vrInfoList.get(i+2),
								null));
					} else if (gameCount-i == 2) {
						gameContainer.addView(buildGameRow(
								list.vrInfoList.get(i),
								list.vrInfoList.get(i+1),
								null, null
						));
					} else if (gameCount-i == 1) {
						gameContainer.addView(buildGameRow(
								list.vrInfoList.get(i),
								null, null, null
						));
					}
				}
			}
	}

}
