/*
 * Applies one page response to PagedVideoListFragment. Page 1 replaces the adapter's items, later
 * pages append, and pageIndex then advances. Whether the layout's finishRefresh or finishRefreshLoadMore is called depends on
 * whether page 1 was requested. A null response shows a message and leaves pageIndex unchanged.
 */
package com.evrator.android.ui.fragments;

import com.evrator.android.logic.request.ResultCallback;
import com.evrator.android.network.models.VrInfoPage;
import com.evrator.android.utils.ToastUtils;

class PagedRequestCallback implements ResultCallback<VrInfoPage> {
    final PagedVideoListFragment fragment;

    PagedRequestCallback(PagedVideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(VrInfoPage infoPage) {
        fragment.hideEmpty();
        if (infoPage == null) {
            ToastUtils.showMessage("返回数据出错");
            if (fragment.pageIndex == 1) {
                fragment.refreshLayout.finishRefresh();
            } else {
                fragment.refreshLayout.finishRefreshLoadMore();
            }
            return;
        } else if (infoPage.current_page * 10 >= infoPage.total_count
                && infoPage.current_size == 0
                ) {
            // Load-more turns off only when current_page times ten reaches total_count and
            // current_size is 0. For example, page 3 with 25 total gives 30 ≥ 25. The empty detail
            // is still applied below.
            fragment.refreshLayout.setLoadMore(false);
            ToastUtils.showMessage("没有更多了");

        }

        if (fragment.pageIndex == 1) {
            fragment.adapter.setItems(infoPage.detail);
            fragment.refreshLayout.finishRefresh();
        } else {
            fragment.adapter.addItems(infoPage.detail);
            fragment.refreshLayout.finishRefreshLoadMore();
        }
        ++fragment.pageIndex;
    }

    @Override
    public void onFailure(String msg, int code) {
        fragment.hideEmpty();
        // If items are already shown, a failure keeps them; only an empty list falls back to the
        // error view.
        if (fragment.adapter.items.size() > 0) {
            fragment.refreshLayout.finishRefreshLoadMore();
        } else {

            fragment.showError();
            fragment.refreshLayout.finishRefresh();
        }
    }
}
