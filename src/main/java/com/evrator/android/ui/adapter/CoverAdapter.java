/*
 * List adapter whose first row is a cover header and whose other rows are folder covers.
 * getItemViewType picks the type from the position, and createViewHolder and getLayoutId both
 * branch on that same type, so a new type has to be added to both.
 */
package com.evrator.android.ui.adapter;

import android.content.Context;
import android.view.View;

import com.evrator.android.R;
import com.evrator.android.mediastore.ContentsCoverData;
import com.evrator.android.ui.adapter.base.BaseViewHolder;

public class CoverAdapter extends EditableListAdapter<ContentsCoverData> {
    private static int coverViewType = 1;
    private static int contentViewType = 0;
    View.OnClickListener clickListener;
    final Context context;

    public CoverAdapter(Context context) {
        this.context = context;
    }

    @Override
    public BaseViewHolder createViewHolder(View view, int viewType) {
        if (coverViewType == viewType) {
            return new ContentsCoverHolder(this, view);
        }
        return new FolderCoverViewHolder(this, view);
    }

    public void setModeToggleListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    @Override
    public int getLayoutId(int viewType) {
        if (coverViewType == viewType) {
            return R.layout.item_my_media_content_header;
        }
        return R.layout.item_my_media_folder_cover;
    }

    @Override
    public int getItemCount() {
        // Adds no extra row for the header, so the cover takes position 0 of the counted items.
        return super.getItemCount();
    }

    // The first row is the cover header.
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return coverViewType;
        }
        return contentViewType;
    }
}
