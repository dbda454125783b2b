/*
 * Header row of the media list. It shows how many media rows follow and a check box that is
 * checked again on every bind. Its clicks go through ForwardClickListener to the adapter's
 * clickListener.
 */
package com.evrator.android.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evrator.android.R;
import com.evrator.android.mediastore.ContentsData;
import com.evrator.android.ui.adapter.base.BaseViewHolder;

class SelectAllViewHolder extends BaseViewHolder<ContentsData> {
    public TextView countText;
    public CheckBox selectAllBox;
    final MediaAdapter adapter;

    public SelectAllViewHolder(MediaAdapter adapter, View view) {
        super(adapter, view);
        this.adapter = adapter;
    }

    @Override
    protected void initViews(View view) {
        countText = (TextView) itemView.findViewById(R.id.title);
        selectAllBox = (CheckBox) itemView.findViewById(R.id.edit_view);
    }

    @Override
    protected void bindData(ContentsData entry) {
        // Subtracts one because this header row is itself counted, so with 6 adapter items the
        // text is formatted with 5.
        countText.setText(String.format(adapter.context.getResources().getString(R.string.my_media_num_text), adapter.getItemCount() - 1));
        selectAllBox.setOnClickListener(new ForwardClickListener(this));
        selectAllBox.setChecked(true);
    }
}
