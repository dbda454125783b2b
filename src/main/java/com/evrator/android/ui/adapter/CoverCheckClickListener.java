/*
 * Forwards a cover checkbox click to the adapter's clickListener, read at click time, so a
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
		if (holder.adapter.clickListener != null){
			holder.adapter.clickListener.onClick(view);
		}
    }
}
