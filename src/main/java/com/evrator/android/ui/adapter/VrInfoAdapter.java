/*
 * Adapter for VR content rows whose flags decide how rows look and act. compact picks the full
 * holder and layout, while FullVrInfoHolder reads selectable and the source fields when binding.
 */
package com.evrator.android.ui.adapter;

import android.view.View;

import com.evrator.android.R;
import com.evrator.android.network.models.VrInfo;
import com.evrator.android.ui.adapter.base.BaseListAdapter;
import com.evrator.android.ui.adapter.base.BaseViewHolder;

public class VrInfoAdapter extends BaseListAdapter<VrInfo, BaseViewHolder> {

  int sourceIndex;
  String sourceName;
  boolean compact;
  boolean selectable;

  /**
   * Linear scan that returns the index of the first item with this contentId, or -1 when none
   * matches.
   */
  public int indexOfContentId(String id) {
    for (VrInfo vrInfo : items) {
      if (vrInfo.contentId.equals(id)) {
        return items.indexOf(vrInfo);
      }
    }
    return -1;
  }

  @Override public BaseViewHolder createViewHolder(View view, int viewType) {
    // createViewHolder and getLayoutId read the same flag, so holder and layout always match.
    return compact ? new FullVrInfoHolder(this, view) : new SimpleVrInfoHolder(this, view);
  }

  @Override public int getLayoutId(int viewType) {
    return compact ? R.layout.view_full_vr_info : R.layout.view_simple_vr_info;
  }

  public void setSource(int channelSource, String channelName) {
    this.sourceIndex = channelSource;
    this.sourceName = channelName;
  }

  public void setSelectable(boolean selectable) {
    this.selectable = selectable;
  }

  public void setCompact(boolean compact) {
    this.compact = compact;
  }
}
