/*
 * Binds one tab label and marks it selected when its adapter position equals the owner's
 * selectedPos, so the selection styling comes from the label's selected state.
 */
package com.evrator.android.ui.adapter;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.evrator.android.R;
import com.evrator.android.ui.adapter.base.BaseViewHolder;

class TabHolder extends BaseViewHolder<String> {

  private TextView labelView;
  final TabAdapter owner;

  public TabHolder(TabAdapter adapter, View itemView) {
    super(adapter, itemView);
    owner = adapter;
  }

  @Override protected void initViews(View view) {
    labelView = (TextView) view.findViewById(R.id.label);
  }

  @Override protected void bindData(String data) {
    labelView.setText(data);
    Log.e("seg", "bindView: " + owner.selectedPos + " curPos=" + getAdapterPosition() + "  layPos=" + getLayoutPosition());
    // Both branches are needed because a recycled holder keeps the selected state from its
    // previous position.
    if (owner.selectedPos == getAdapterPosition()) {
      labelView.setSelected(true);
    } else {
      labelView.setSelected(false);
    }
  }
}
