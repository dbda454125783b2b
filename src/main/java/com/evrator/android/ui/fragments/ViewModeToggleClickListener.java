/*
 * Click handler on the flat list's mode toggle that switches VideoListFragment between flat and
 * cover view.
 */
package com.evrator.android.ui.fragments;

import android.view.View;

class ViewModeToggleClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            fragment.toggleViewMode();
        }

    final VideoListFragment fragment;

    ViewModeToggleClickListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }
}
