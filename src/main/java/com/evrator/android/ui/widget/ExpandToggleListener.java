/*
 * Toggles the given ExpandableTextView on every click of whatever view this listener is attached
 * to.
 */
package com.evrator.android.ui.widget;

import android.view.View;

class ExpandToggleListener implements View.OnClickListener {
    final ExpandableTextView textView;

    ExpandToggleListener(ExpandableTextView textView) {
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        textView.toggle();
    }
}
