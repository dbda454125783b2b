/*
 * Click handler on the cover list's mode toggle; it calls the same toggleViewMode as the flat
 * list's toggle.
 */
package com.evrator.android.ui.fragments;

import android.view.View;

class CoverModeToggleClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            fragment.toggleViewMode();
        }

    final VideoListFragment fragment;

    CoverModeToggleClickListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }
}
