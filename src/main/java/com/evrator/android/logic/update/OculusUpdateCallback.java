/*
 * Receives the update response on the main thread and writes the list into the owning checker. It
 * then opens the selection dialog, or, for manual checks, reports that nothing is new. A
 * statistics event records success (1) or failure (0).
 */
package com.evrator.android.logic.update;

import android.view.View;

import com.evrator.android.R;
import com.evrator.android.app.Logger;
import com.evrator.android.logic.StatisticsUtils;
import com.evrator.android.network.models.OculusUpdate;
import com.evrator.android.ui.widget.UpdateListDialog;
import com.evrator.android.utils.ToastUtils;

import rx.Observer;

class OculusUpdateCallback implements Observer<OculusUpdate> {

    final View view;
    final OculusUpdateChecker owner;
    /**
     * True for manual checks; it gates the no-update toast.
     */
    final boolean showToast;

    OculusUpdateCallback(OculusUpdateChecker updateChecker, View view, boolean showToast) {
        owner = updateChecker;
        this.view = view;
        this.showToast = showToast;
    }

    @Override
    public void onNext(OculusUpdate update) {
        Logger.getInstance().infoArgs(OculusUpdateChecker.TAG, "myth: getOculusUpdate");
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        // The show time is saved for any successful response, even an empty one. onError does not
        // save it, so a later automatic check can retry the same day.
        owner.saveShowTime(owner.activity);
        owner.updateList = update.updateList;
        if (owner.updateList != null) {
            owner.removeInstalled();
            if (owner.updateList.size() > 0) {
                // Shown only when removeInstalled leaves at least one entry.
                new UpdateListDialog(owner.activity, owner.updateList, new OculusUpdateDialogListener(this)).show();
            } else {
                if (showToast) {
                    ToastUtils.showToast(R.string.hint_recent_no_update);
                }
            }
        } else {
            if (showToast) {
                ToastUtils.showToast(R.string.hint_recent_no_update);
            }
        }

        StatisticsUtils.getInstance().reportOcUpdate(1);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        Logger.getInstance().infoArgs(OculusUpdateChecker.TAG, e.getMessage());
        StatisticsUtils.getInstance().reportOcUpdate(0);
    }
}
