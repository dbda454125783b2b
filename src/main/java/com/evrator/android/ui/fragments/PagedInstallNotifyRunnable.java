/*
 * Redraws the whole paged list on the UI thread after an app is installed or removed.
 */
package com.evrator.android.ui.fragments;

class PagedInstallNotifyRunnable implements Runnable {
    final PagedVideoListFragment fragment;

    PagedInstallNotifyRunnable(PagedVideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.adapter.notifyDataSetChanged();
    }
}
