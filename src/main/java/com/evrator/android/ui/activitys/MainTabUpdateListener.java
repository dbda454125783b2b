/*
 * Outcome of MainTabActivity's automatic self-update check; the automatic check shows nothing
 * when the user cancels or no update is needed, so both are only logged.
 */
package com.evrator.android.ui.activitys;

import com.evrator.android.app.Logger;
import com.evrator.android.utils.UpdateDialogCallback;

class MainTabUpdateListener implements UpdateDialogCallback {
    final MainTabActivity owner;

    MainTabUpdateListener(MainTabActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
        Logger.getInstance().debugArgs("myth", "update cancelled");
    }

    @Override
    public void onProceed() {
        Logger.getInstance().debugArgs("myth", "no update needed");
    }
}
