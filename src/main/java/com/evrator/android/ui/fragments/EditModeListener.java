/*
 * Passes the host activity's edit-mode selection to InstalledAppsFragment's adapter, turning its
 * edit mode on or off.
 */
package com.evrator.android.ui.fragments;

import com.evrator.android.ui.activitys.BooleanCallback;

class EditModeListener implements BooleanCallback {

    final InstalledAppsFragment owner;

    EditModeListener(InstalledAppsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean editMode) {
        owner.adapter.setEditMode(editMode);
    }
}
