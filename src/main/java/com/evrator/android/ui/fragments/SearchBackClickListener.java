/*
 * Back button handler for SearchFragment that finishes the hosting activity rather than removing
 * only the fragment.
 */
package com.evrator.android.ui.fragments;

import android.view.View;

class SearchBackClickListener implements View.OnClickListener {
    final SearchFragment owner;

    SearchBackClickListener(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.getActivity().finish();
    }
}
