/*
 * Asks a web service for offered app updates, drops entries for which AppLauncher.isVersionBelow
 * reports false, and lists the rest in a selection dialog. When Gear VR is not ready it stops
 * early, and automatic checks run at most once per day. checkUpdate starts the request, and
 * OculusUpdateCallback receives the reply on the main thread, fills updateList and calls
 * removeInstalled. OculusUpdateDialogListener then calls hasChecked and downloadChecked.
 * updateList and activity are package-private so those classes can share them.
 */
package com.evrator.android.logic.update;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.evrator.android.R;
import com.evrator.android.app.Logger;
import com.evrator.android.contentcache.VrDownloadLauncher;
import com.evrator.android.logic.update2.GearVrHelper;
import com.evrator.android.network.RetrofitClient;
import com.evrator.android.network.models.OculusUpdate;
import com.evrator.android.utils.AppLauncher;
import com.evrator.android.utils.LogTagUtils;
import com.evrator.android.utils.TimeFormatUtil;
import com.evrator.android.utils.ToastUtils;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OculusUpdateChecker {

    static final String TAG = LogTagUtils.getTagForClass(OculusUpdateChecker.class);

    /**
     * Written by OculusUpdateCallback.onNext and null until the first response; hasChecked and
     * removeInstalled assume it is set.
     */
    List<OculusUpdate.UpdateItem> updateList;
    Activity activity;

    public OculusUpdateChecker(Activity activity) {
        this.activity = activity;
    }

    void saveShowTime(Context context) {
        SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        // The date is stored as year * 1000 + day of the year, and commit writes it synchronously
        // before returning.
        int day = TimeFormatUtil.today();
        editor.putInt("update_oculus_show_time", day);
        editor.commit();
    }

    void downloadChecked(List<OculusUpdate.UpdateItem> updateList) {
        for (OculusUpdate.UpdateItem item :
                updateList) {
            Logger.getInstance().warnArgs("myth download oculus:", item.title + ":" + item.versionCode + ":" + item.packageName);
            if (item.checked) {
                VrDownloadLauncher.startHiddenDownload(activity, item.packageName, item.title, item.downloadUrl, item.packageName, item.versionCode);
            }
        }
    }

    final boolean hasChecked() {
        boolean has = false;
        for (OculusUpdate.UpdateItem item : updateList) {
            if (item.checked) {
                has = true;
                break;
            }
        }
        return has;
    }

    private boolean isShownToday(Context context) {
        SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The default -1 matches no date, so a device that never saved a show time counts as not
        // shown today.
        int day = mSharedPreferences.getInt("update_oculus_show_time", -1);
        int today = TimeFormatUtil.today();
        return today == day;
    }

    final void removeInstalled() {
        // Walks backwards so that removing index i does not shift entries still to be visited.
        // With [A, B, C] and B up to date, i=2 keeps C, i=1 removes B and i=0 still reaches A.
        for (int i = updateList.size() - 1; i >= 0; --i) {
            if (!AppLauncher.isVersionBelow(activity, updateList.get(i).packageName,
                    updateList.get(i).versionCode)) {
                updateList.remove(i);
            }
        }
    }

    public void checkUpdate(boolean manually, View view) {
        if (!GearVrHelper.isGearVrReady(activity)) {
            if (manually) {
                ToastUtils.showToast(R.string.hint_no_gear);
            }
            return;
        }

        // A manual check skips the once-a-day limit. The view, if given, is shown while the
        // request runs and is hidden by the callback.
        if (!manually && isShownToday(activity)) {
            return;
        }
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        RetrofitClient.getInstance().getWebService().getOculusUpdate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OculusUpdateCallback(this, view, manually));
    }

}
