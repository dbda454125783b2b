/*
 * Merges localList and then extSdList into a fresh coverList, reports the total cover count, and
 * refreshes the attached adapter; e.g. 4 local and 2 card covers give 6 covers in that order.
 */
package com.evrator.android.ui.fragments;

import com.evrator.android.logic.StatisticsUtils;
import com.evrator.android.mediastore.ContentsCoverData;

import java.util.ArrayList;

class ListLoadRunnable implements Runnable {
        @Override
        public void run() {
            fragment.hideEmpty();
            fragment.coverList = new ArrayList<ContentsCoverData>(fragment.localList);
            fragment.coverList.addAll(fragment.extSdList);

            StatisticsUtils.getInstance().reportPlayNum(fragment.coverList.size());

            fragment.refreshAdapter();
        }

    final VideoListFragment fragment;

    ListLoadRunnable(VideoListFragment fragment) {
        this.fragment = fragment;
    }
}
