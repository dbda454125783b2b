/*
 * Forwards a cover checkbox click to the adapter's itemClickListener2, read at click time, so a
 * listener set after binding is used and a null one is ignored.
 */
package com.evrator.android.ui.adapter;

import android.view.View;

class CoverCheckClickListener implements View.OnClickListener {
	final ContentsCoverHolder holder;

	CoverCheckClickListener(ContentsCoverHolder holder){
		this.holder = holder;
	}

    @Override
    public void onClick(View view) {
		if (holder.adapter2.itemClickListener2 != null){
			holder.adapter2.itemClickListener2.onClick(view);
		}
    }
}
