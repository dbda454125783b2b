/*
 * Relays a click to the clickListener of the holder's adapter, reading it at click time and doing
 * nothing while it is null.
 */
package com.evrator.android.ui.adapter;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {
    final SelectAllViewHolder holder;

    ForwardClickListener(SelectAllViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.clickListener != null) {
            holder.adapter.clickListener.onClick(v);
        }
    }
}
