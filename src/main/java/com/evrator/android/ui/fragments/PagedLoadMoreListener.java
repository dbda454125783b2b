/*
 * Drives paging for PagedVideoListFragment. Method onRefresh restarts from page 1 and re-enables
 * load-more; method onRefreshLoadMore requests the page at the current pageIndex.
 */
package com.evrator.android.ui.fragments;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

class PagedLoadMoreListener extends MaterialRefreshListener {
    final PagedVideoListFragment fragment;

    PagedLoadMoreListener(PagedVideoListFragment fragment) {
        this.fragment = fragment;
    }

    // 刷新时回调
    @Override
    public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
        // Resetting pageIndex first makes the coming response replace the list instead of
        // appending to it.
        fragment.pageIndex = 1;
        fragment.requestPage();
        fragment.refreshLayout.setLoadMore(true);
    }

    // 加载更多时回调
    @Override
    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
        fragment.requestPage();

    }

}
