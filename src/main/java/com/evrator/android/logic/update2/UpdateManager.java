/*
 * Coordinates installing or updating the Gear VR home app. checkForUpdate and onAppLaunch choose
 * which dialog to show, and the dialog listeners call startDownloadPolling. UpdateHandler and
 * SignObserver then fetch a download link and drive the progress that getProgressText reports.
 * State is shared through package-private fields that those helper classes read and write
 * directly. Every check compares the installed app against updateItem, which holds a
 * default-constructed item until setUpdateItem replaces it.
 */
package com.evrator.android.logic.update2;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.evrator.android.R;
import com.evrator.android.app.App;
import com.evrator.android.app.Logger;
import com.evrator.android.db.api.ContentDbManager;
import com.evrator.android.db.model.VrContent;
import com.evrator.android.download.DownloadItemInfo;
import com.evrator.android.download.DownloadTaskManager;
import com.evrator.android.logic.applock.AppLockManager;
import com.evrator.android.network.models.SignReturn;
import com.evrator.android.network.models.Update;
import com.evrator.android.ui.widget.ConfirmDialog;
import com.evrator.android.ui.widget.ConfirmDialog2;
import com.evrator.android.utils.AppLauncher;
import com.evrator.android.utils.LogTagUtils;
import com.xunlei.download.DownloadManager;

import rx.Observer;

public class UpdateManager {
    static final String TAG = LogTagUtils.getTagForClass(UpdateManager.class);
    private static UpdateManager instance;
    boolean appLockRequested = false;
    /**
     * Target version info: versionCode is the build to install, and an installed version below
     * minVersionCode makes the update forced.
     */
    Update.UpdateItem updateItem = new Update.UpdateItem();
    /**
     * Set only by UpdateDialogListener, and it selects the second progress prefix.
     */
    boolean updateAccepted;
    /**
     * Keeps startDownloadPolling from starting a second loop; SignObserver.onError resets it.
     */
    boolean downloadStarted = false;
    /**
     * The no-argument Handler binds to the Looper of the thread that first calls getInstance, so
     * that thread needs one, normally the main thread.
     */
    Handler handler = new UpdateHandler(this);
    int progress = 0;

    /**
     * Starts as an empty SignReturn so UpdateHandler can read it before any response arrives.
     */
    SignReturn signResult = new SignReturn();
    Observer<SignReturn> signObserver = new SignObserver(this);

    /**
     * The progress loop stops rescheduling at this value; 100 is set only when a finished download
     * is found.
     */
    public static int MAX_PROGRESS = 70;

    /**
     * Most recently shown install or update dialog, which the install listeners dismiss.
     */
    ConfirmDialog dialog;

    private UpdateManager() {
    }

    /**
     * Lazily creates the single instance with double-checked locking.
     */
    public static UpdateManager getInstance() {
        if (instance == null) {
            synchronized (UpdateManager.class) {
                if (instance == null) {
                    instance = new UpdateManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true when a local record for the home package has a version of at least
     * updateItem.versionCode, a non-empty file path and a successful download.
     * installDownloadedUpdate re-checks these conditions and may show no dialog if the installed
     * app is already current, yet true is still returned.
     */
    private boolean tryInstallDownloaded(Activity activity) {
        boolean installed = false;
        //检查本地是否已经下载好, 且版本未过期
        VrContent content = ContentDbManager.getInstance().getContentById(GearVrHelper.EVRATOR_HOME_PACKAGE);
        if (content != null && content.getVersionCode() >= updateItem.versionCode && !TextUtils.isEmpty(content.getFilePath())) {
            DownloadItemInfo item = DownloadTaskManager.getInstance(activity).getDownloadItemInfo(content.realmGet$downloadId());
            if (item != null && DownloadManager.translateStatus(item.status) == DownloadManager.STATUS_SUCCESSFUL) {
                installDownloadedUpdate(activity);
                installed = true;
            }
        }
        return installed;
    }

    /**
     * The progress tick is posted before the sign request so the bar starts moving at once; both
     * messages go to the same handler and run in that order.
     */
    final void startDownloadPolling() {
        if (!downloadStarted) {
            downloadStarted = true;
            handler.sendEmptyMessage(1);
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Returns an empty string until polling starts, otherwise a prefix plus the number: 35 before
     * an update is accepted yields the update_progress1 text followed by 35%.
     */
    public String formatProgressText(int progress) {
        if (downloadStarted) {
            if (!updateAccepted) {
                return App.getInstance().getString(R.string.update_progress1) + progress + "%";
            } else {
                return App.getInstance().getString(R.string.update_progress2) + progress + "%";
            }
        } else {
            return "";
        }
    }

    /**
     * Has the side effect of opening the install dialog when a finished download is found, and
     * then reports 100.
     */
    public String getProgressText(Activity activity) {
        //检查本地是否已经下载好, 且版本未过期
        if (tryInstallDownloaded(activity)) {
            progress = 100;
        }

        return formatProgressText(progress);
    }

    public void setUpdateItem(Update.UpdateItem updateItem) {
        this.updateItem = updateItem;
    }

    /**
     * Does nothing unless isGearVrReady holds. In both branches a finished local download is tried
     * first, and the user is asked only when none is found.
     */
    public void checkForUpdate(Activity activity) {
        Logger.getInstance().warnArgs("myth", "getSign");
        if (GearVrHelper.isGearVrReady(App.getInstance())) {
            //若用户没有安装 com.evrator.home
            if (GearVrHelper.isHomeAppMissing(App.getInstance())) {
                //检查本地是否已经下载好，且版本未过期
                if (!tryInstallDownloaded(activity)) {
                    ConfirmDialog2 dialog = new ConfirmDialog2(activity, R.string.x_sign_agreement_title, App.getInstance().getString(R.string.x_sign_agreement_content), R.string.confirm, R.string.cancel, new SignDialogListener(this));
                    dialog.show();
                }
            } else if (GearVrHelper.isUpdateRequired(App.getInstance(), updateItem.versionCode)) { //更新vr app
                //检查本地是否已经下载好，且版本未过期
                if (!tryInstallDownloaded(activity)) {
                    // Forced when the installed version is below minVersionCode: installed 5, min
                    // 6 and target 8 give a forced update whose negative button reads exit.
                    boolean forceUpdate = GearVrHelper.isUpdateRequired(App.getInstance(), updateItem.minVersionCode);
                    ConfirmDialog2 dialog = new ConfirmDialog2(activity, R.string.update_log, updateItem.log, R.string.confirm, forceUpdate ? R.string.exit : R.string.cancel, new UpdateDialogListener(this, forceUpdate, activity));
                    // Not cancelable, so the back key cannot dismiss the forced or optional update
                    // prompt.
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }
        }
    }

    /**
     * Reports whether a download is under way while the home app still needs installing or
     * updating; with a current app it returns false even when downloadStarted is still true.
     */
    public boolean isUpdateReady() {
        if (GearVrHelper.isHomeAppMissing(App.getInstance())) {
            return downloadStarted;
        } else if (GearVrHelper.isUpdateRequired(App.getInstance(), updateItem.versionCode)) {
            return downloadStarted;
        }

        return false;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Shows at most one dialog: install when the package is absent, update when the installed
     * versionCode is below the target, and nothing when the app is current or the download is
     * unfinished. Any dialog still showing is dismissed first, so the dialog field holds the one
     * the listeners will close.
     */
    public void installDownloadedUpdate(Activity activity) {
        VrContent vr = ContentDbManager.getInstance().getContentById(GearVrHelper.EVRATOR_HOME_PACKAGE);
        if (vr != null && vr.getVersionCode() >= updateItem.versionCode && !TextUtils.isEmpty(vr.getFilePath())) {
            DownloadItemInfo item = DownloadTaskManager.getInstance(activity).getDownloadItemInfo(vr.realmGet$downloadId());

            if (item != null && DownloadManager.translateStatus(item.status) == DownloadManager.STATUS_SUCCESSFUL) {
                if (!AppLauncher.isPackageInstalled(App.getInstance(), GearVrHelper.EVRATOR_HOME_PACKAGE)) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    dialog = new ConfirmDialog(activity, R.string.app_install, R.string.app_install_title);
                    dialog.show();
                    dialog.setOnConfirmListener(new ApkInstallListener(this, vr));
                    return;
                } else {
                    if (AppLauncher.getInstalledVersionCode(App.getInstance(), GearVrHelper.EVRATOR_HOME_PACKAGE) < updateItem.versionCode) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        dialog = new ConfirmDialog(activity, R.string.app_update, R.string.app_update_title);
                        dialog.show();
                        dialog.setOnConfirmListener(new ActivityInstallListener(this, activity, vr));
                        return;
                    }
                }
            }
        }
    }

    /**
     * Cancels pending sign requests, including retries scheduled by SignObserver; the progress
     * loop on message 1 keeps running.
     */
    public void stopSignPolling() {
        handler.removeMessages(0);
    }

    public void onAppLaunch(Activity activity) {
        // When the app is missing or outdated, both branches go to installDownloadedUpdate, which
        // prompts only when a finished download exists.
        if (!GearVrHelper.isGearVrReady(App.getInstance()) || updateItem.versionCode < 0) {
            return;
        }

        //若用户没有安装 com.evrator.home
        if (GearVrHelper.isHomeAppMissing(App.getInstance())) {
            //检查本地是否已经下载好，且版本未过期
            installDownloadedUpdate(activity);
        } else if (GearVrHelper.isUpdateRequired(App.getInstance(), updateItem.versionCode)) { //更新vr app
            //检查本地是否已经下载好，且版本未过期
            installDownloadedUpdate(activity);
        } else {
            // With the home app current, any stored dialog is dismissed and the usage access
            // prompt is shown instead; appLockRequested records that this branch ran.
            appLockRequested = true;
            if (dialog != null) {
                dialog.dismiss();
            }
            AppLockManager.getInstance().showUsageAccessDialog(activity);
        }
    }
}
