/*
 * Worker-thread task that fills the fragment's localList from the media store and then calls
 * refreshList, so the merge and the adapter update are posted through scanHelper.
 */
package com.evrator.android.ui.fragments;

import com.evrator.android.app.Logger;
import com.evrator.android.mediastore.MediaStoreMainList;

class MediaLoadRunnable implements Runnable {
        @Override
        public void run() {
            MediaStoreMainList.getInstance().getContentsVideo(fragment.localList, fragment.getContext());
            fragment.refreshList();
            Logger.getInstance().debugArgs(VideoListFragment.TAG, "isRefreshing false");
        }

    final VideoListFragment fragment;

    MediaLoadRunnable(VideoListFragment fragment) {
        this.fragment = fragment;
    }
}
