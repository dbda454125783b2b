/*
 * Selection callback from MainTabActivity that sets edit mode on both adapters at once, so
 * switching view mode keeps the same edit state.
 */
package com.evrator.android.ui.fragments;

import com.evrator.android.ui.activitys.BooleanCallback;

class ViewModeChangeListener implements BooleanCallback {
        @Override
        public void onResult(boolean selectable) {
            fragment.folderAdapter.setEditMode(selectable);
            fragment.coverAdapter.setEditMode(selectable);
        }

    final VideoListFragment fragment;

    ViewModeChangeListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }
}
