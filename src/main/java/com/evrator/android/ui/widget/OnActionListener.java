/*
 * Callback carrying a single action notification with no arguments.
 */
package com.evrator.android.ui.widget;

public interface OnActionListener {
    void onAction();
}
