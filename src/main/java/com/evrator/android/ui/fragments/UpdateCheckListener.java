/*
 * Update dialog callback for AppLockFragment's update row. onCancel only logs the update item's
 * versionCode, and onProceed logs it and shows the latest-version toast. Both read
 * owner.updateChecker, so they rely on the checker that onClick created.
 */
package com.evrator.android.ui.fragments;

import com.evrator.android.R;
import com.evrator.android.app.Logger;
import com.evrator.android.utils.ToastUtils;
import com.evrator.android.utils.UpdateDialogCallback;

class UpdateCheckListener implements UpdateDialogCallback {
    final AppLockFragment owner;

    UpdateCheckListener(AppLockFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
        Logger.getInstance().debugArgs("myth", "onUserCancle" + this.owner.updateChecker.getUpdateItem().versionCode);
    }

    @Override
    public void onProceed() {
        Logger.getInstance().debugArgs("myth", "onNotNeedUpdate2D" + this.owner.updateChecker.getUpdateItem().versionCode);
        ToastUtils.showToast(R.string.latest_version);
    }
}
