/*
 * Scan listener that replaces the fragment's extSdList with the covers found on the external card,
 * then calls refreshList so they are merged into coverList.
 */
package com.evrator.android.ui.fragments;

import com.evrator.android.mediastore.ContentsCoverData;
import com.evrator.android.scan.ScanListener;

import java.util.ArrayList;

class MediaScanCallback implements ScanListener {
        @Override
        public void onCoversReady(ArrayList<ContentsCoverData> list) {
            fragment.extSdList = list;
            fragment.refreshList();
        }

    final VideoListFragment fragment;

    MediaScanCallback(VideoListFragment fragment) {
        this.fragment = fragment;
    }
}
