/*
 * Takes the covers of HomeActivity's storage scan as its file list and merges the lists.
 */
package com.evrator.homegeneral;

import com.evrator.android.mediastore.ContentsCoverData;

import java.util.ArrayList;

class ScanListener implements com.evrator.android.scan.ScanListener {
    final HomeActivity activity;

    ScanListener(HomeActivity activity) {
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
