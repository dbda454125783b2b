/*
 * Click handler that makes the given file's absolute path the download location. It then has
 * StorageFragment update its storage state with false, where InternalStorageClickListener passes true.
 */
package com.evrator.android.ui.fragments;

import android.view.View;

import com.evrator.android.download.DownloadPathUtils;

import java.io.File;

class SdCardStorageClickListener implements View.OnClickListener {
    final StorageFragment fragment;
    final File file;

    SdCardStorageClickListener(StorageFragment fragment, File file) {
        this.fragment = fragment;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        DownloadPathUtils.setDownloadPath(fragment.getContext(), file.getAbsolutePath());
        fragment.showSelectedStorage(false);
    }
}
