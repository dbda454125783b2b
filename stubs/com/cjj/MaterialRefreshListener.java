/*
 * Stands in for MaterialRefreshLayout's MaterialRefreshListener: told when a refresh or a
 * load-more starts, and when either finishes.
 */
package com.cjj;

public abstract class MaterialRefreshListener {
    public void onfinish() {
    }

    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }
}
