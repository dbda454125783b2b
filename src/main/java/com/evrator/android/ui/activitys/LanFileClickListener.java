/*
 * Handles taps in LanActivity's file list. A PC from the grid (a plain address) becomes the
 * activity's LanServer and its shares are loaded; an SMB folder is loaded; a playable SMB file is
 * played through its http URL from the HTTP file server.
 */
package com.evrator.android.ui.activitys;

import android.view.View;

import com.evrator.android.db.model.FileItemEntity;
import com.evrator.android.logic.lanServer.LanServer;
import com.evrator.android.ui.adapter.base.OnItemClickListener;
import com.evrator.android.utils.SmbUtils;
import com.evrator.android.utils.XmpHttp.HttpFileServer;

class LanFileClickListener implements OnItemClickListener {
    final LanActivity lanActivity;

    LanFileClickListener(LanActivity lanActivity) {
        this.lanActivity = lanActivity;
    }

    @Override
    public void onItemClick(int position, View view) {
        FileItemEntity item = lanActivity.fileAdapter.getItem(position);
        if (item == null) {
            return;
        }
        if (!SmbUtils.isSmbUrl(item.getPath())) {
            lanActivity.lanServer = new LanServer(item);
            lanActivity.showComputerDetail(SmbUtils.toSmbUrl(item.getPath()), item.getFileName());
        } else if (item.isDir()) {
            lanActivity.showComputerDetail(item.getPath(), item.getFileName());
        } else if (SmbUtils.isSupportedFileName(item.getFileName())) {
            VideoPlayerActivity.playUrl(lanActivity, HttpFileServer.getFileUrl(item.getPath()));
        }
    }
}
