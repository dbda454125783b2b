/*
 * Lists OculusUpdate.UpdateItem entries with a single layout and a single holder type, so the view
 * type is never used to choose anything.
 */
package com.evrator.android.ui.adapter;

import android.view.View;

import com.evrator.android.R;
import com.evrator.android.network.models.OculusUpdate;
import com.evrator.android.ui.adapter.base.BaseListAdapter;
import com.evrator.android.ui.adapter.base.BaseViewHolder;

import java.util.List;

public class UpdateListAdapter extends BaseListAdapter<OculusUpdate.UpdateItem, BaseViewHolder> {

    public UpdateListAdapter(List<OculusUpdate.UpdateItem> items) {
        super(items);
    }

    @Override
    public BaseViewHolder createViewHolder(View view, int viewType) {
        // Delegates to createHolder, which returns the concrete UpdateItemViewHolder for callers
        // that need that type.
        return createHolder(view, viewType);
    }

    public UpdateItemViewHolder createHolder(View view, int itemType){
        return new UpdateItemViewHolder(this, view);
    }

    @Override
    public int getLayoutId(int viewType) {
        // Every row uses this layout whatever viewType is passed.
        return R.layout.listitem_update;
    }
}
