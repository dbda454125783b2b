/*
 * Takes the covers of HomeActivity's storage scan as its file list and merges the lists.
 */
package com.evrator.homegeneral;

import com.evrator.android.mediastore.ContentsCoverData;

import java.util.ArrayList;

class SdcardScanListener implements com.evrator.android.scan.ScanListener {
    final HomeActivity activity;

    SdcardScanListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCoversReady(ArrayList<ContentsCoverData> covers) {
        synchronized (activity) {
            activity.mFileContentsTreeData = covers;
            activity.refreshData();
        }
    }
}
