/*
 * Adapter for file and share entries that uses two row layouts: entries whose isLocal is true get
 * the action layout, and all others get the file item layout. Every row gets a FileHolder. The
 * listener set here is what FileHolder calls when the add-share entry is clicked.
 */
package com.evrator.android.ui.adapter;

import android.view.View;

import com.evrator.android.R;
import com.evrator.android.db.model.FileItemEntity;
import com.evrator.android.ui.adapter.base.BaseListAdapter;
import com.evrator.android.ui.adapter.base.BaseViewHolder;

public class FileListAdapter extends BaseListAdapter<FileItemEntity, BaseViewHolder> {
    @Override
    public BaseViewHolder createViewHolder(View view, int viewType) {
        return new FileHolder(this, view);
    }

    private final int viewTypeFolder = 1;
    private final int viewTypeFile = 2;

    @Override
    public int getItemViewType(int position) {
        FileItemEntity data = getItem(position);
        // Null data falls back to the base view type, which getLayoutId maps to layout id 0
        // because it matches neither case.
        if (null != data) {
            if (data.isLocal()) {
                return viewTypeFolder;
            } else {
                return viewTypeFile;
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getLayoutId(int viewType) {
        int layoutId = 0;
        switch (viewType) {
            case viewTypeFolder:
                layoutId = R.layout.holder_file_action;
                break;
            case viewTypeFile:
                layoutId = R.layout.holder_file_item;
                break;
        }
        return layoutId;
    }


    /**
     * May stay null; FileHolder checks it before calling.
     */
    ActionListener listener;

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }
}
