/*
 * Shows FileLocation entries as single-line title rows, all sharing one layout and one holder
 * type.
 */
package com.evrator.android.ui.adapter;

import android.view.View;

import com.evrator.android.R;
import com.evrator.android.models.FileLocation;
import com.evrator.android.ui.adapter.base.BaseListAdapter;
import com.evrator.android.ui.adapter.base.BaseViewHolder;

public class TitleListAdapter extends BaseListAdapter<FileLocation, BaseViewHolder> {

	/**
	 * Takes no items at construction; the list is left to the base adapter.
	 */
	public TitleListAdapter() {
	}

	@Override
	public BaseViewHolder createViewHolder(View view, int viewType) {
		// createHolder ignores viewType and always builds a TitleViewHolder.
		return createHolder(view, viewType);
	}

	public TitleViewHolder createHolder(View view, int viewType) {
		return new TitleViewHolder(this, view);
	}

	@Override
	public int getLayoutId(int viewType) {
		return R.layout.listitem_title;
	}
}
