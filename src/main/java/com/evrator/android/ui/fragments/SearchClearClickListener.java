/*
 * Clear button handler that sets SearchFragment's input field to an empty string.
 */
package com.evrator.android.ui.fragments;

import android.view.View;

class SearchClearClickListener implements View.OnClickListener {
    final SearchFragment owner;

    SearchClearClickListener(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.searchInput.setText("");
    }
}
