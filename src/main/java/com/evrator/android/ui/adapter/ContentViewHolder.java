/*
 * Media file row that adds a thumbnail, file name, file size and formatted date on top of the
 * views and binding of ItemDeleteHolder. initViews and bindData each run the parent's step
 * first, then fill this row's views from the same ContentsData entry.
 */
package com.evrator.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrator.android.R;
import com.evrator.android.logic.ImageLoader;
import com.evrator.android.mediastore.ContentsData;
import com.evrator.android.utils.DisplayUtils;
import com.evrator.android.utils.MediaFileUtils;
import com.evrator.android.utils.TimeFormatUtil;

class ContentViewHolder extends ItemDeleteHolder<ContentsData> {
    public ImageView thumbnail;
    public TextView title;
    public TextView date;
    public TextView size;
    final MediaAdapter adapter;

    public ContentViewHolder(MediaAdapter adapter, View view) {
        super(adapter, view);
        this.adapter = adapter;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        thumbnail = (ImageView) itemView.findViewById(R.id.content_item_thumbnail);
        title = (TextView) itemView.findViewById(R.id.title);
        date = (TextView) itemView.findViewById(R.id.date);
        size = (TextView) itemView.findViewById(R.id.content_item_size);
    }

    @Override
    protected void bindData(ContentsData entry) {
        super.bindData(entry);
        title.setText(entry.fileName);
        ImageLoader.getInstance().loadImage(itemView.getContext(), entry.filePath, thumbnail);
        // The size is read from the file at filePath each time the row binds, not from a value
        // stored in the entry.
        size.setText(DisplayUtils.formatFileSize(MediaFileUtils.getFileSize(entry.filePath)));
        date.setText(TimeFormatUtil.formatDateTime(entry.date));
    }
}
