/*
 * Holder for the simple row: it adds a size view, sets the title through the base class, then lets
 * VrInfoBinder.bindSimple fill the poster, duration, size and brief.
 */
package com.evrator.android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.evrator.android.R;
import com.evrator.android.network.models.VrInfo;

public class SimpleVrInfoHolder extends VrInfoHolder {
  public TextView sizeView;

  public SimpleVrInfoHolder(VrInfoAdapter adapter, View itemView) {
    super(adapter, itemView);
  }

  @Override protected void initViews(View view) {
    super.initViews(view);
    sizeView = (TextView) view.findViewById(R.id.vr_size);
  }

  @Override protected void bindData(VrInfo data) {
    super.bindData(data);
    VrInfoBinder.bindSimple(data,this);
  }
}
