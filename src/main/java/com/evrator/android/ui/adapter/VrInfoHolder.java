/*
 * Base row holder for VR content: it finds the poster, title and description views and sets only
 * the title, leaving the image and subtitle to subclasses or VrInfoBinder.
 */
package com.evrator.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrator.android.R;
import com.evrator.android.network.models.VrInfo;
import com.evrator.android.ui.adapter.base.BaseViewHolder;

class VrInfoHolder extends BaseViewHolder<VrInfo> {

  public ImageView posterView;
  public TextView titleView;
  public TextView subtitleView;
  final VrInfoAdapter owner;

  public VrInfoHolder(VrInfoAdapter adapter, View itemView) {
    super(adapter, itemView);
    owner = adapter;
  }

  /**
   * Subclasses call this first and then look up their extra views.
   */
  @Override protected void initViews(View view) {
    posterView = (ImageView) itemView.findViewById(R.id.poster);
    titleView = (TextView) itemView.findViewById(R.id.vr_title);
    subtitleView = (TextView) itemView.findViewById(R.id.vr_desc);
  }

  @Override protected void bindData(VrInfo data) {
    titleView.setText(data.title);
  }
}
