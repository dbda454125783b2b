/*
 * Callback that receives the real item index of a tapped banner page.
 */
package com.evrator.android.ui.widget;

public interface OnPositionClickListener {
    void onItemClick(int position);
}
