/*
 * Keeps an update item's checked flag and its row's selected look in step with the checkbox. Each
 * change is written into the item, so the choice survives rebinding, and is mirrored on the
 * holder's row view.
 */
package com.evrator.android.ui.adapter;

import android.widget.CompoundButton;

import com.evrator.android.network.models.OculusUpdate;

class UpdateCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final UpdateItemViewHolder holder;
    final OculusUpdate.UpdateItem item;

    UpdateCheckChangeListener(UpdateItemViewHolder holder, OculusUpdate.UpdateItem item){
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        item.checked = isChecked;
        holder.rowView.setSelected(isChecked);

    }
}
