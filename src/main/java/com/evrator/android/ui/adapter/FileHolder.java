/*
 * Shows a file or share entry as a name, path and icon, and routes clicks. The entry whose name
 * equals the add-share-address string is special: bind gives it an add icon and a theme-coloured
 * subtitle, and a click on it goes to the adapter's ActionListener instead of the normal item
 * click. Paths that are not SMB URLs get a device icon, and SMB entries get the media icon when
 * SmbUtils accepts the file name.
 */
package com.evrator.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrator.android.R;
import com.evrator.android.app.App;
import com.evrator.android.db.model.FileItemEntity;
import com.evrator.android.ui.adapter.base.BaseViewHolder;
import com.evrator.android.utils.SmbUtils;

public class FileHolder extends BaseViewHolder<FileItemEntity> {
    private TextView titleText;
    private TextView subtitleText;
    private ImageView iconView;
    final FileListAdapter adapter;


    public FileHolder(FileListAdapter fileListAdapter, View itemView) {
        super(fileListAdapter, itemView);
        adapter = fileListAdapter;
    }

    @Override
    protected void notifyItemClick(int position, View view) {
        // The click is matched by file name only, while bind also checks the hint path, so an
        // entry with that name but another path is styled normally yet still triggers the action.
        // With no listener set, the click is dropped.
        FileItemEntity item = adapter.getItem(position);
        if (null != item && item.getFileName().equals(App.getInstance().getString(R.string.add_file_share_address))) {
            if (adapter.listener != null) {
                adapter.listener.onActionClick();
            }
        } else {
            super.notifyItemClick(position, view);
        }
    }

    @Override
    public void initViews(View itemView) {
        titleText = (TextView) itemView.findViewById(R.id.text_file_name);
        subtitleText = (TextView) itemView.findViewById(R.id.text_subtitle);
        iconView = (ImageView) itemView.findViewById(R.id.image_file_icon);
    }

    @Override
    public void bindData(FileItemEntity item) {
        titleText.setText(item.getFileName());
        subtitleText.setText(item.getPath());

        // Reset on every bind because a recycled holder could still carry the theme colour from
        // the add entry.
        subtitleText.setTextColor(getContext().getResources().getColor(R.color.icon_default));
        // Both the path and the name must equal their localized strings for the add styling.
        if (App.getInstance().getString(R.string.add_file_share_address_hint).equals(item.getPath())
                && App.getInstance().getString(R.string.add_file_share_address).equals(item.getFileName())) {
            iconView.setImageResource(R.mipmap.icon_add);
            subtitleText.setTextColor(getContext().getResources().getColor(R.color.theme));
        } else if (!SmbUtils.isSmbUrl(item.getPath())) {
            iconView.setImageResource(R.mipmap.icon_shebei);
        } else {
            if (SmbUtils.isSupportedFileName(item.getFileName())) {
                iconView.setImageResource(R.mipmap.icon_media);
            } else if (item.isDir()) {
                iconView.setImageResource(R.mipmap.icon_folder);
            } else {
                iconView.setImageResource(R.mipmap.icon_file);
            }
        }
    }
}
