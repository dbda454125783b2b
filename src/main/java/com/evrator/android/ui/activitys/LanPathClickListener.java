/*
 * Handles taps in LanActivity's path list.
 */
package com.evrator.android.ui.activitys;

import android.view.View;

import com.evrator.android.models.FileLocation;
import com.evrator.android.ui.adapter.base.OnItemClickListener;

class LanPathClickListener implements OnItemClickListener {

    final LanActivity lanActivity;

    LanPathClickListener(LanActivity lanActivity) {
        this.lanActivity = lanActivity;
    }

    @Override
    public void onItemClick(int position, View v) {
        // Position 0 calls showRoot; other positions cast the adapter item to FileLocation and
        // pass its path and name to showComputerDetail.
        if (position == 0) {
            this.lanActivity.showRoot();
            return;
        }
        FileLocation fileLocation = (FileLocation) this.lanActivity.pathAdapter.getItem(position);
        this.lanActivity.showComputerDetail(fileLocation.getPath(), fileLocation.getName());
    }
}
