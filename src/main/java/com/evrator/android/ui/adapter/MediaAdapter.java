/*
 * Editable list of ContentsData whose first position can be a select-all header. When showHeader
 * is true, position 0 uses the header type, its layout and a SelectAllViewHolder. Every other
 * position uses the media item layout and a ContentViewHolder. The mode toggle listener is only
 * stored here, for the header's check box to call.
 */
package com.evrator.android.ui.adapter;

import android.content.Context;
import android.view.View;

import com.evrator.android.R;
import com.evrator.android.mediastore.ContentsData;
import com.evrator.android.ui.adapter.base.BaseViewHolder;

public class MediaAdapter extends EditableListAdapter<ContentsData> {

    private static int TYPE_HEADER = 1;
    private static int TYPE_ITEM = 0;
    final Context context;

    public MediaAdapter(Context context) {
        this.context = context;
    }

    View.OnClickListener clickListener;

    @Override
    public BaseViewHolder createViewHolder(View view, int viewType) {
        if (TYPE_HEADER == viewType) {
            return new SelectAllViewHolder(this, view);
        } else {
            return new ContentViewHolder(this, view);
        }
    }

    private boolean showHeader = true;

    public void setModeToggleListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    @Override
    public int getLayoutId(int viewType) {
        if (TYPE_HEADER == viewType) {
            return R.layout.header_select_all;
        } else {
            return R.layout.holder_media_item;
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // With showHeader off, position 0 is an ordinary item; showHeader starts as true.
        if (showHeader && position == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM;
        }
    }
}
