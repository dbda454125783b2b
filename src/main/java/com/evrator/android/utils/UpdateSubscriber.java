/*
 * Receives the update manifest for UpdateManager. The 3d entry goes to the XVR HOME installer of
 * logic/update2; the 2d entry is this app's: when it is newer than the installed version it goes
 * to checkUpdate (forced when the installed version is below its minVersionCode, and otherwise at
 * most once a day), else the starter is told that no update is needed.
 */
package com.evrator.android.utils;

import com.evrator.android.app.Logger;
import com.evrator.android.network.models.Update;

import rx.Observer;

class UpdateSubscriber implements Observer<Update> {
    final UpdateManager owner;

    UpdateSubscriber(UpdateManager owner) {
        this.owner = owner;
    }

    @Override
    public void onNext(Update update) {
        Update.UpdateItem homeItem = update.get3DUpdateItem();
        if (homeItem != null) {
            com.evrator.android.logic.update2.UpdateManager.getInstance().setUpdateItem(homeItem);
        }
        Update.UpdateItem item = update.get2DUpdateItem();
        if (item == null) {
            return;
        }
        owner.updateItem = item;
        String packageName = owner.activity.getPackageName();
        if (AppLauncher.isVersionBelow(owner.activity, packageName, item.versionCode)) {
            boolean force = AppLauncher.isVersionBelow(owner.activity, packageName, item.minVersionCode);
            if (force || !owner.isUpdateShownToday(owner.activity)) {
                owner.saveUpdateShowTime(owner.activity);
                owner.checkUpdate(item, force, packageName);
            }
        } else if (owner.updateListener != null) {
            owner.updateListener.onProceed();
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.getInstance().warnArgs(UpdateManager.TAG, "update check failed: " + e);
    }

    @Override
    public void onCompleted() {
    }
}
