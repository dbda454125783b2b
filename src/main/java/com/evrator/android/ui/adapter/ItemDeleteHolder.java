/*
 * Holder for rows that show a delete icon only while the owning EditableListAdapter is in edit
 * mode. Each bind either shows the icon and attaches a fresh DeleteClickListener, or hides it with
 * GONE so it takes no space.
 */
package com.evrator.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.evrator.android.R;
import com.evrator.android.ui.adapter.base.BaseViewHolder;

public class ItemDeleteHolder<T> extends BaseViewHolder<T> {
  public ImageView deleteView;
  final EditableListAdapter owner;

  public ItemDeleteHolder(EditableListAdapter adapter, View itemView) {
    super(adapter, itemView);
    owner = adapter;
  }

  @Override protected void initViews(View view) {
    deleteView = (ImageView) itemView.findViewById(R.id.uninstall_vr);
  }

  @Override protected void bindData(T data) {
    if (owner.editMode) {
      deleteView.setVisibility(View.VISIBLE);
      deleteView.setOnClickListener(new DeleteClickListener(this));
    } else {
      deleteView.setVisibility(View.GONE);
    }
  }
}
