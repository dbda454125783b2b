/*
 * Shows LabelCount items with one fixed layout, creating an IconTextHolder for every row whatever
 * its view type.
 */
package com.evrator.android.ui.adapter;

import android.view.View;

import com.evrator.android.R;
import com.evrator.android.models.LabelCount;
import com.evrator.android.ui.adapter.base.BaseListAdapter;
import com.evrator.android.ui.adapter.base.BaseViewHolder;

public class IconTextAdapter extends BaseListAdapter<LabelCount, BaseViewHolder> {
    @Override
    public BaseViewHolder createViewHolder(View view, int viewType) {
        return new IconTextHolder(this, view);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.holder_icontext;
    }
}
