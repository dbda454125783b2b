/*
 * Fills one version log row: the version number through a formatted string resource, the release
 * date through TimeFormatUtil, and the change log text as given.
 */
package com.evrator.android.ui.adapter;

import android.content.Context;
import android.view.View;

import com.evrator.android.R;
import com.evrator.android.network.models.VersionLog;
import com.evrator.android.ui.adapter.base.BaseViewHolder;
import com.evrator.android.ui.widget.CustomTextView;
import com.evrator.android.utils.TimeFormatUtil;

public class VersionLogHolder extends BaseViewHolder<VersionLog> {

  private CustomTextView versionView, dateView;
  private CustomTextView changeLogView;

  final VersionLogAdapter owner;

  public VersionLogHolder(VersionLogAdapter adapter, View itemView) {
    super(adapter, itemView);
    owner = adapter;
  }

  @Override protected void initViews(View view) {
    versionView = (CustomTextView) itemView.findViewById(R.id.version_no);
    dateView = (CustomTextView) itemView.findViewById(R.id.release_date);
    changeLogView = (CustomTextView) itemView.findViewById(R.id.change_log);
  }

  @Override protected void bindData(VersionLog data) {
    Context context = itemView.getContext();
    // The version is inserted as the format argument of the version_info string, so the
    // surrounding wording comes from resources and follows the device locale.
    versionView.setText(context.getString(R.string.version_info, data.version));
    dateView.setText(TimeFormatUtil.formatDate(data.release_date));
    changeLogView.setText(data.change_log);
  }
}
