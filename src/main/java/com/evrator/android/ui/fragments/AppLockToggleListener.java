/*
 * Click handler for AppLockFragment's lock toggle, where the current GearVrHelper readiness
 * decides the direction. Turning off disables Gear VR, stops sign polling, hides status and
 * progress and stops AppLockManager. Turning on enables Gear VR, shows the checked image, starts
 * an update check and starts AppLockManager.
 */
package com.evrator.android.ui.fragments;

import android.view.View;

import com.evrator.android.R;
import com.evrator.android.logic.applock.AppLockManager;
import com.evrator.android.logic.update2.GearVrHelper;
import com.evrator.android.logic.update2.UpdateManager;

class AppLockToggleListener implements View.OnClickListener {
    final AppLockFragment owner;

    AppLockToggleListener(AppLockFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Readiness is read from GearVrHelper on each tap, not from the toggle image, so the image
        // follows only the setGearVrEnabled calls made here.
        if (GearVrHelper.isGearVrReady(this.owner.context)) {
            GearVrHelper.setGearVrEnabled(false);
            this.owner.lockToggle.setImageResource(R.drawable.picture_default);
            UpdateManager.getInstance().stopSignPolling();
            this.owner.lockStatusText.setVisibility(View.INVISIBLE);
            this.owner.progressBar.setVisibility(View.INVISIBLE);
            AppLockManager.stop(this.owner.context);
            return;
        }
        GearVrHelper.setGearVrEnabled(true);
        this.owner.lockToggle.setImageResource(R.drawable.picture_checked);
        UpdateManager.getInstance().checkForUpdate(this.owner.getActivity());
        AppLockManager.start(this.owner.context);
    }
}
