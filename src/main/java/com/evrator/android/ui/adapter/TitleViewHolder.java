/*
 * Binds a FileLocation to a row by showing its name in one text view, logging each bind under the
 * class's simple name.
 */
package com.evrator.android.ui.adapter;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.evrator.android.R;
import com.evrator.android.models.FileLocation;
import com.evrator.android.ui.adapter.base.BaseViewHolder;

public class TitleViewHolder extends BaseViewHolder<FileLocation> {
	/**
	 * Per-instance tag taken from the simple class name.
	 */
	private final String TAG = TitleViewHolder.class.getSimpleName();
	private TextView textView;
	final TitleListAdapter adapter;

	public TitleViewHolder(TitleListAdapter adapter, View itemView) {
		super(adapter, itemView);

		this.adapter = adapter;
	}

	@Override
	protected void initViews(View v) {
		textView = (TextView) v.findViewById(R.id.title_text);
	}

	@Override
	protected void bindData(FileLocation data) {
		Log.e(TAG, "bindData: "+data.getName() );
		// data must not be null, since its name is read for the log before the view is set.
		textView.setText(data.getName());
	}

}
