/*
 * Shows SearchFragment's clear button only while the search field holds text.
 */
package com.evrator.android.ui.fragments;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Keeps its SearchFragment so each edit can reach that fragment's clear button directly.
 */
class SearchTextWatcher implements TextWatcher {
    final SearchFragment owner;

    SearchTextWatcher(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit, a programmatic setText included. INVISIBLE rather than GONE keeps
        // the button's space, so the row does not shift when text appears or is cleared.
        owner.clearButton.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
    }
}
