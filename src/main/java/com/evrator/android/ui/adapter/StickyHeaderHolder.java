/*
 * Holds the label view of a sticky section header created by StickyContentAdapter, which sets its
 * local or remote text in onBindHeaderViewHolder.
 */
package com.evrator.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evrator.android.R;

class StickyHeaderHolder extends RecyclerView.ViewHolder {
    final StickyContentAdapter adapter;
    TextView labelText;

    public StickyHeaderHolder(StickyContentAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        labelText = (TextView) itemView.findViewById(R.id.text_header);
    }
}
