/*
 * Result handler for SearchFragment.search, where both outcomes hide the empty view. Success
 * passes the result to showResult. Failure leaves earlier results and tab counts as they were.
 */
package com.evrator.android.ui.fragments;

import com.evrator.android.logic.request.ResultCallback;
import com.evrator.android.network.models.SearchResult;

class SearchCallback implements ResultCallback<SearchResult> {
    final SearchFragment owner;

    SearchCallback(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(SearchResult result) {
        this.owner.hideEmpty();
        this.owner.showResult(result);
    }

    @Override
    public void onFailure(String msg, int e) {
        this.owner.hideEmpty();
    }
}
