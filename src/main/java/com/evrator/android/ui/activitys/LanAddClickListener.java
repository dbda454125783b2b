/*
 * Handles the "add PC" entry of LanActivity's grid: opens the edit dialog for a new address.
 */
package com.evrator.android.ui.activitys;

import com.evrator.android.ui.adapter.ActionListener;

class LanAddClickListener implements ActionListener {
    final LanActivity lanActivity;

    LanAddClickListener(LanActivity lanActivity) {
        this.lanActivity = lanActivity;
    }

    @Override
    public void onActionClick() {
        lanActivity.showFileOptions(null);
    }
}
