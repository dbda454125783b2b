/*
 * Binds one update entry: its title, its formatted size and a checkbox whose state matches both
 * the item's checked flag and the row's selected look.
 */
package com.evrator.android.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evrator.android.R;
import com.evrator.android.network.models.OculusUpdate;
import com.evrator.android.ui.adapter.base.BaseViewHolder;
import com.evrator.android.utils.DisplayUtils;

class UpdateItemViewHolder extends BaseViewHolder<OculusUpdate.UpdateItem> {

    private TextView titleView;
    private TextView sizeView;
    private CheckBox checkBox;

    /**
     * Package-visible so UpdateCheckChangeListener can change the row's selection when the box is
     * toggled.
     */
    View rowView;
    final UpdateListAdapter adapter;

    public UpdateItemViewHolder(UpdateListAdapter adapter, View itemView) {
        super(adapter, itemView);

        this.adapter = adapter;
    }

    @Override
    public void initViews(View v) {
        rowView = v.findViewById(R.id.update_row);
        titleView = (TextView)v.findViewById(R.id.title);
        sizeView = (TextView)v.findViewById(R.id.size);
        checkBox = (CheckBox)v.findViewById(R.id.check_box);
    }

    @Override
    public void bindData(final OculusUpdate.UpdateItem data) {
        titleView.setText(data.title);
        // The formatted size is shown after a leading "- ".
        sizeView.setText(String.format("- %s", DisplayUtils.formatFileSize(data.fileSize)));
        // Check state and row selection are both taken from the item, so they start out in
        // agreement.
        checkBox.setChecked(data.checked);
        rowView.setSelected(data.checked);

        // A new listener on each bind ties later toggles to this item and replaces the one from
        // any earlier bind.
        checkBox.setOnCheckedChangeListener(new UpdateCheckChangeListener(this, data));
    }
}
