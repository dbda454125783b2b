/*
 * Reads the media store's image and video folders into HomeActivity's media list and merges the
 * lists; HomeActivity runs it on its own thread.
 */
package com.evrator.homegeneral;

import com.evrator.android.mediastore.ContentsCoverData;
import com.evrator.android.mediastore.MediaStoreMainList;

import java.util.ArrayList;

class MediaStoreLoader implements Runnable {
    final HomeActivity activity;

    MediaStoreLoader(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ArrayList<ContentsCoverData> covers = new ArrayList<ContentsCoverData>();
        MediaStoreMainList.getInstance().getContents(covers, activity.getApplicationContext());
        synchronized (activity) {
            activity.mMediaContentsTreeData = covers;
            activity.refreshData();
        }
    }
}
