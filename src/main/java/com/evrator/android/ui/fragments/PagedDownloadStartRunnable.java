/*
 * Redraws every row of PagedVideoListFragment's adapter on the UI thread after a download refresh
 * event.
 */
package com.evrator.android.ui.fragments;

class PagedDownloadStartRunnable implements Runnable {
    final PagedVideoListFragment fragment;

    PagedDownloadStartRunnable(PagedVideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.adapter.notifyDataSetChanged();
    }
}
