/*
 * Binds a LabelCount to an icon and a label. The item's count field is passed to setImageResource,
 * so it must hold a drawable resource id rather than a number to display.
 */
package com.evrator.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrator.android.R;
import com.evrator.android.models.LabelCount;
import com.evrator.android.ui.adapter.base.BaseViewHolder;

class IconTextHolder extends BaseViewHolder<LabelCount> {
    final IconTextAdapter adapter;
    public ImageView iconView;
    public TextView labelText;

    public IconTextHolder(IconTextAdapter adapter, View itemView) {
        super(adapter, itemView);
        this.adapter = adapter;
    }

    @Override
    protected void initViews(View view) {
        iconView = (ImageView) itemView.findViewById(R.id.image_icon);
        labelText = (TextView) itemView.findViewById(R.id.text_label);
    }

    @Override
    protected void bindData(LabelCount item) {
        iconView.setImageResource(item.count);
        labelText.setText(item.label);
    }
}
