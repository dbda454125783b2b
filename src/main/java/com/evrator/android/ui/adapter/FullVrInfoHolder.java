/*
 * Holder for the full content row with size, price, download progress and an action button. A full
 * bind sets the title and calls VrInfoBinder.bindFull with no payload. A payload bind skips the
 * title and passes the payload on, so bindFull refreshes only the download state. Both read
 * selectable and the source fields from the owning VrInfoAdapter.
 */
package com.evrator.android.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrator.android.R;
import com.evrator.android.network.models.VrInfo;

public class FullVrInfoHolder extends VrInfoHolder {

  public TextView sizeView;
  public TextView speedView;
  public TextView progressText;
  public ProgressBar progressBar;
  public RelativeLayout statusPanel;
  public Button actionButton;
  public TextView priceView;

  public FullVrInfoHolder(VrInfoAdapter adapter, View itemView) {
    super(adapter, itemView);
  }

  @Override protected void initViews(View view) {
    super.initViews(view);
    speedView = (TextView) view.findViewById(R.id.speed);
    progressText = (TextView) view.findViewById(R.id.download_progress_info);
    progressBar = (ProgressBar) view.findViewById(R.id.download_progress);
    statusPanel = (RelativeLayout) view.findViewById(R.id.item_status);
    actionButton = (Button) view.findViewById(R.id.action);
    priceView = (TextView) view.findViewById(R.id.item_price);
    sizeView = (TextView) view.findViewById(R.id.vr_size);
  }

  @Override protected void bindData(VrInfo data) {
    super.bindData(data);
    VrInfoBinder.bindFull(data, this, owner.selectable,
        null , owner.sourceIndex, owner.sourceName, getItemPosition());
  }

  /**
   * When the payload is a DownloadItemInfo, bindFull uses it directly instead of querying the
   * download manager.
   */
  @Override protected void bindData(VrInfo data, Object payload) {
    VrInfoBinder.bindFull(data, this, owner.selectable,
        payload, owner.sourceIndex, owner.sourceName, getItemPosition());
  }
}
