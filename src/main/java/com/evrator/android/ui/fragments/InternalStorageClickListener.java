/*
 * Click handler that resets the download location to DownloadPathUtils.DEFAULT_DOWNLOAD_DIR_ALT.
 * It then has StorageFragment update its storage state with true, where SdCardStorageClickListener
 * passes false.
 */
package com.evrator.android.ui.fragments;

import android.view.View;

import com.evrator.android.download.DownloadPathUtils;

class InternalStorageClickListener implements View.OnClickListener {
    final StorageFragment fragment;

    InternalStorageClickListener(StorageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DownloadPathUtils.setDownloadPath(fragment.getContext(), DownloadPathUtils.DEFAULT_DOWNLOAD_DIR_ALT);
        fragment.showSelectedStorage(true);
    }
}
