/*
 * Redraws one row of PagedVideoListFragment's adapter on the UI thread. The download item is
 * passed as a RecyclerView payload, so the adapter can do a partial rebind of that row.
 */
package com.evrator.android.ui.fragments;

class ItemPayloadChangedRunnable implements Runnable {
    final PagedVideoListFragment fragment;
    final int position;
    final Object payload;


    ItemPayloadChangedRunnable(PagedVideoListFragment fragment, int position, Object payload) {
        this.fragment = fragment;
        this.position = position;
        this.payload = payload;
    }

    @Override
    public void run() {
        fragment.adapter.notifyItemChanged(position, payload);
    }

}
