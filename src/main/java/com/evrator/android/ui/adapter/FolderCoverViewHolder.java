/*
 * Binds a folder cover row on top of ItemDeleteHolder's behaviour, showing the folder name with
 * its child count and the directory of the first child's file.
 */
package com.evrator.android.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evrator.android.R;
import com.evrator.android.mediastore.ContentsCoverData;

class FolderCoverViewHolder extends ItemDeleteHolder<ContentsCoverData> {

	public TextView titleView;
	public TextView pathView;
	final CoverAdapter adapter;

	public FolderCoverViewHolder(CoverAdapter adapter, View itemView) {
		super(adapter, itemView);
		this.adapter = adapter;
	}

	@Override
	protected void initViews(View v) {
		// The superclass views are set up first, then this row's title and path views.
		super.initViews(v);
		titleView = (TextView)itemView.findViewById(R.id.content_cover_count);
		pathView = (TextView)itemView.findViewById(R.id.folder_path);
	}

	@Override
	protected void bindData(final ContentsCoverData coverData) {
		super.bindData(coverData);
		// Covers with no children leave title and path untouched, so a recycled holder keeps the
		// previous row's text.
		if (coverData.childContentsData != null && coverData.childContentsData.size() > 0) {
			String path = coverData.childContentsData.get(0).filePath;
			if (!TextUtils.isEmpty(path)){
				// Keeps everything before the last slash, e.g. /sdcard/VR/a.mp4 shows /sdcard/VR.
				pathView.setText(path.substring(0,path.lastIndexOf("/")));
			}

			titleView.setText(
					coverData.coverFolderName
					+ String.format(adapter.context.getResources().getString(R.string.content_cover_count), coverData.childContentsData.size())
			);
		}
	}
}
