/*
 * Holds the single header text view of a section title row in DownloadListAdapter; the view is
 * looked up once in the constructor.
 */
package com.evrator.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evrator.android.R;

class TitleHolder extends RecyclerView.ViewHolder {
    final DownloadListAdapter adapter;
    TextView titleText;

    public TitleHolder(DownloadListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.titleText = (TextView) itemView.findViewById(R.id.text_header);
    }
}
