/*
 * Callback for a row click, given its adapter position and clicked view.
 */
package com.evrator.android.ui.adapter.base;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(int position, View view);
}
