/*
 * Callback that receives the position of a clicked row, as StringImageViewHolder reports it.
 */
package com.evrator.android.ui.adapter;

public interface ItemClickListener{
    void onItemClick(int position);
}
