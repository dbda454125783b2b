/*
 * Worker-thread task that fills a new list from the media store, makes it the fragment's localList
 * and then calls refreshList, so the merge and the adapter update are posted through scanHelper.
 */
package com.evrator.android.ui.fragments;

import com.evrator.android.app.Logger;
import com.evrator.android.mediastore.ContentsCoverData;
import com.evrator.android.mediastore.MediaStoreMainList;

import java.util.ArrayList;

class MediaLoadRunnable implements Runnable {
        @Override
        public void run() {
            ArrayList<ContentsCoverData> list = new ArrayList<>();
            MediaStoreMainList.getInstance().getContentsVideo(list, fragment.getContext());
            fragment.localList = list;
            fragment.refreshList();
            Logger.getInstance().debugArgs(VideoListFragment.TAG, "isRefreshing false");
        }

    final VideoListFragment fragment;

    MediaLoadRunnable(VideoListFragment fragment) {
        this.fragment = fragment;
    }
}
