/*
 * Search button handler that trims the input and calls search only when text remains, so blank or
 * whitespace-only input does nothing.
 */
package com.evrator.android.ui.fragments;

import android.text.TextUtils;
import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final SearchFragment owner;

    SearchClickListener(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        String query = this.owner.searchInput.getText().toString().trim();
        if (!TextUtils.isEmpty(query)) {
            this.owner.search(query);
        }
    }
}
