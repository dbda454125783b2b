/*
 * Binds the cover row of a CoverAdapter. It shows the total number of child items across all the
 * adapter's covers. Its checkbox is cleared on every bind and forwards clicks through
 * CoverCheckClickListener.
 */
package com.evrator.android.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evrator.android.R;
import com.evrator.android.mediastore.ContentsCoverData;
import com.evrator.android.ui.adapter.base.BaseViewHolder;

class ContentsCoverHolder extends BaseViewHolder<ContentsCoverData> {

	public TextView countView;
	public CheckBox checkBox;
	final CoverAdapter adapter;

	public ContentsCoverHolder(CoverAdapter adapter, View v) {
		super(adapter, v);

		this.adapter = adapter;

	}

	/**
	 * Sums childContentsData sizes over every item in the adapter, not just this cover, and skips
	 * null lists; e.g. covers with 3, null and 2 children give 5.
	 */
	private int countChildren(){

		int count = 0;

		for (ContentsCoverData coverData : adapter.items){
			if(coverData.childContentsData != null){
				count += coverData.childContentsData.size();
			}

		}

		return count;
	}


	@Override
	protected void initViews(View v) {

		countView = (TextView)this.itemView.findViewById(R.id.content_cover_count);
		checkBox = (CheckBox)this.itemView.findViewById(R.id.content_cover_check);

	}

	@Override
	protected void bindData(ContentsCoverData coverData) {

		countView.setText(String.format(adapter.context.getResources().getString(R.string.display_total_count), countChildren()));
		checkBox.setOnClickListener(new CoverCheckClickListener(this));
		// Resetting to unchecked on each bind keeps a recycled holder from carrying an earlier
		// check state.
		checkBox.setChecked(false);
	}

}
