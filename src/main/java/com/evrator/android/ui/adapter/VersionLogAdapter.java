/*
 * List adapter for version log entries. Every row uses the same layout and a VersionLogHolder, and
 * both factory methods ignore the view type argument.
 */
package com.evrator.android.ui.adapter;

import android.view.View;

import com.evrator.android.R;
import com.evrator.android.network.models.VersionLog;
import com.evrator.android.ui.adapter.base.BaseListAdapter;
import com.evrator.android.ui.adapter.base.BaseViewHolder;

public class VersionLogAdapter extends BaseListAdapter<VersionLog, BaseViewHolder> {
  @Override public BaseViewHolder createViewHolder(View view, int viewType) {
    return new VersionLogHolder(this, view);
  }

  @Override public int getLayoutId(int viewType) {
    return R.layout.view_version_log;
  }
}
