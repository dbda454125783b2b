/*
 * Keyboard action handler for the search field. It hides the soft keyboard and then runs the same
 * trimmed, non-empty search as the search button.
 */
package com.evrator.android.ui.fragments;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchFragment owner;

    SearchEditorActionListener(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Any other action id returns false so the field's default handling still runs. A handled
        // action returns true even when the query turns out to be blank.
        if (i != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        ((InputMethodManager) this.owner.searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.owner.getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        String query = this.owner.searchInput.getText().toString().trim();
        if (!TextUtils.isEmpty(query)) {
            this.owner.search(query);
        }
        return true;
    }
}
