/*
 * Adapter for a row of text tabs that tracks one selected position, starting at 1.
 */
package com.evrator.android.ui.adapter;

import android.view.View;

import com.evrator.android.R;
import com.evrator.android.ui.adapter.base.BaseListAdapter;
import com.evrator.android.ui.adapter.base.BaseViewHolder;

public class TabAdapter extends BaseListAdapter<String, BaseViewHolder> {
  int selectedPos = 1;

  @Override public BaseViewHolder createViewHolder(View view, int viewType) {
    return createTabHolder(view, viewType);
  }

  @Override public int getLayoutId(int viewType) {
    return R.layout.list_tab_item;
  }

  /**
   * Rebinds every tab so that both the old and the new selection redraw. A position outside the
   * list leaves no tab selected.
   */
  public void setSelectedPos(int selectedPos) {
    this.selectedPos = selectedPos;
    notifyDataSetChanged();
  }

  public TabHolder createTabHolder(View view, int viewType) {
    return new TabHolder(this, view);
  }
}
