/*
 * Acts on the OK answer of the uninstall dialog for one row of InstalledAppsFragment. An installed
 * package is handed to the system uninstaller. Content that was only downloaded is removed
 * locally, and the list and download badge are refreshed.
 */
package com.evrator.android.ui.fragments;

import android.content.DialogInterface;

import com.evrator.android.db.model.VrContent;
import com.evrator.android.contentcache.VrContentManager;
import com.evrator.android.ui.activitys.MainTabActivity;
import com.evrator.android.utils.AppLauncher;

class UninstallDialogClickListener implements DialogInterface.OnClickListener {

    final UninstallConfirmListener owner;
    final int position;

    UninstallDialogClickListener(UninstallConfirmListener owner, int pos) {
        this.owner = owner;
        this.position = pos;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other button leaves everything as it is.
        if(which == DialogInterface.BUTTON_POSITIVE){
            // The row is looked up when OK is pressed, so position must still point at the same
            // item.
            final VrContent content = (VrContent) owner.owner.adapter.getItem(position);
            // This branch does not reload the list itself.
            if(AppLauncher.isPackageInstalled(owner.owner.getContext(),
                    content.realmGet$packageName())) {
                /* directly uninstall already installed apk */
                AppLauncher.uninstallApp(owner.owner.getContext(), content.realmGet$packageName());
            } else {
                /* not yet installed, remove the downloaded stuff */
                VrContentManager.removeContent(owner.owner.getContext(), content);

                /* Update UI and badge */
                owner.owner.loadData();
                ((MainTabActivity) owner.owner.getActivity()).refreshDownloadBadge();
            }
        }
    }
}
