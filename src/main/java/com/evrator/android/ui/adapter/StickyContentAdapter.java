/*
 * Editable list of VrContent split into two sticky sections: positions before splitIndex fall
 * under the local header and the rest under the remote header. The header library asks getHeaderId
 * for each position and binds a StickyHeaderHolder per distinct id. The caller must therefore set
 * splitIndex to match the order of its items.
 */
package com.evrator.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrator.android.R;
import com.evrator.android.db.model.VrContent;
import com.evrator.android.ui.adapter.base.BaseViewHolder;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

public class StickyContentAdapter extends EditableListAdapter<VrContent>
        implements StickyRecyclerHeadersAdapter<StickyHeaderHolder> {

    private final Context context;
    private int splitIndex;

    public StickyContentAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * Linear scan that returns the first matching position or -1. Every item's content id must be
     * non-null for the equals call.
     */
    public int indexOfContentId(String contentId) {
        for (VrContent content : items) {
            if (content.getContentId().equals(contentId)) {
                return items.indexOf(content);
            }
        }

        return -1;
    }

    @Override
    public BaseViewHolder createViewHolder(View view, int viewType) {
        return new ContentHolder(this, view);
    }

    @Override
    public StickyHeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.holder_header, parent, false);
        return new StickyHeaderHolder(this, view);
    }

    public void setSplitIndex(int splitIndex) {
        this.splitIndex = splitIndex;
    }

    @Override
    public void onBindHeaderViewHolder(StickyHeaderHolder headerHolder, int position) {
        if (getHeaderId(position) == 0) {
            headerHolder.labelText.setText(R.string.content_header_local);
        } else {
            headerHolder.labelText.setText(R.string.content_header_remote);
        }
    }

    @Override
    public long getHeaderId(int position) {
        // With splitIndex 3, positions 0 to 2 get id 0 and position 3 onward gets id 1. With the
        // default of 0, every row sits under the remote header.
        return position >= splitIndex ? 1 : 0;
    }


    @Override
    public int getLayoutId(int viewType) {
        return R.layout.holder_content;
    }
}
