/*
 * Forwards a delete-icon click to the adapter's OnItemDeleteListener with the holder's layout
 * position, then logs it. When no listener is set, the click does nothing.
 */
package com.evrator.android.ui.adapter;

import android.view.View;

import com.evrator.android.app.Logger;

final class DeleteClickListener implements View.OnClickListener {

  final ItemDeleteHolder holder;

  DeleteClickListener(ItemDeleteHolder holder) {
    this.holder = holder;
  }

  @Override public void onClick(View v) {
    if (holder.owner.listener != null) {
      holder.owner.listener.onUninstall(holder.getLayoutPosition());
      Logger.getInstance().warnArgs("myth delete ", holder.getLayoutPosition());
    }
  }
}
