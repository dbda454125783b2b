/*
 * Callback with no arguments that FileHolder invokes when the add-share entry is clicked.
 */
package com.evrator.android.ui.adapter;

public interface ActionListener {
    void onActionClick();
}
