/*
 * Base for list adapters that switch an edit mode and report deletions to one listener, which
 * subclasses read while binding rows.
 */
package com.evrator.android.ui.adapter;

import com.evrator.android.ui.adapter.base.BaseListAdapter;
import com.evrator.android.ui.adapter.base.BaseViewHolder;

public abstract class EditableListAdapter<T> extends BaseListAdapter<T, BaseViewHolder> {

	protected boolean editMode;
	protected OnItemDeleteListener listener;

	public void setListener(OnItemDeleteListener listener) {
		this.listener = listener;
	}

	/**
	 * Rebinds every row so each redraws for the new mode.
	 */
	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
		notifyDataSetChanged();
	}

}
