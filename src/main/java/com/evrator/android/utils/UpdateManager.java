/*
 * Runs the in-app update flow: it fetches update info, checks whether the matching package is
 * already downloaded, and guides the user through confirm, download-progress and install dialogs.
 * checkUpdate stores contentId and forceUpdate and then either offers install, resumes a download
 * or asks for confirmation. Listener classes get this instance. startDownload registers the
 * manager on the default EventBus. The event handler then matches finished downloads to the stored
 * contentId, closes the progress dialog and offers install. The day the prompt was last shown is
 * kept in default SharedPreferences.
 */
package com.evrator.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.evrator.android.R;
import com.evrator.android.app.Logger;
import com.evrator.android.contentcache.VrDownloadLauncher;
import com.evrator.android.db.api.ContentDbManager;
import com.evrator.android.db.model.VrContent;
import com.evrator.android.download.DownloadItemEvent;
import com.evrator.android.download.DownloadItemInfo;
import com.evrator.android.download.DownloadTaskManager;
import com.evrator.android.network.RetrofitClient;
import com.evrator.android.network.models.Update;
import com.evrator.android.ui.widget.ConfirmDialog;
import com.evrator.android.ui.widget.ConfirmDialog2;
import com.evrator.android.ui.widget.DownloadProgressDialog;
import com.xunlei.download.DownloadManager;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UpdateManager {
    static final String TAG = LogTagUtils.getTagForClass(UpdateManager.class);
    Activity activity;
    ConfirmDialog2 updateDialog;
    /**
     * Assigned in startDownload before the EventBus registration, so the event handler
     * always finds a dialog to dismiss.
     */
    DownloadProgressDialog downloadDialog;
    UpdateDialogCallback updateListener;
    Update.UpdateItem updateItem;
    Update.UpdateItem pendingUpdateItem;
    DialogInterface.OnKeyListener keyListener;
    boolean forceUpdate = false;
    /**
     * Set by checkUpdate and used in the event handler to pick this update's download out of all
     * download events. It also keys the progress dialog.
     */
    private String contentId;

    public UpdateManager(Activity mActivity) {
        activity = mActivity;
    }

    /**
     * Stores the date as year * 1000 + day of the year. commit writes synchronously.
     */
    void saveUpdateShowTime(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("update_show_time", TimeFormatUtil.today());
        editor.commit();
    }

    private void showInstallDialog(String filePath) {
        ConfirmDialog confirmDialog = new ConfirmDialog(activity, R.string.update_installapk_title,
                R.string.update_installapk_text);
        confirmDialog.show();
        confirmDialog.setConfirmListener(new InstallClickListener(this, filePath));
        confirmDialog.setOnKeyListener(new UpdateDialogKeyListener(this));
    }

    final boolean isUpdateShownToday(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // The default of -1 never equals a date, so nothing stored means "not shown today".
        int lastShowDay = sp.getInt("update_show_time", -1);
        return (TimeFormatUtil.today() == lastShowDay);
    }

    private void registerEventBus() {
        // The guard prevents double registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public Update.UpdateItem getUpdateItem() {
        return updateItem;
    }

    public void setKeyListener(DialogInterface.OnKeyListener listener) {
        keyListener = listener;
    }

    /**
     * This is the entry point for a fetched update, and it must run before any download events are
     * handled because it sets contentId.
     */
    void checkUpdate(Update.UpdateItem updateItem, boolean isForceUpdate, String contentId) {
        this.contentId = contentId;
        forceUpdate = isForceUpdate;
        //检查是不是下载好了
        VrContent vrContent = ContentDbManager.getInstance().getContentById(this.contentId);
        // A stored version equal to or above the offered one reuses the existing download record.
        // For example, local 12 against update 12 reuses it, while local 11 falls through to the
        // prompt.
        if (vrContent != null && vrContent.getVersionCode() >= updateItem.versionCode) {
            DownloadItemInfo itemInfo = DownloadTaskManager.getInstance(activity).getDownloadItemInfo(
                    vrContent.getDownloadId());
            if (itemInfo != null) {
                // Only status 200 with a non-empty path to a file that still exists goes straight
                // to install. Any other state, including a deleted file, restarts the recorded
                // download.
                if (itemInfo.status == 200 && !TextUtils.isEmpty(
                        itemInfo.filePath)) {
                    File file = new File(itemInfo.filePath);
                    if (file.exists()) {
                        showInstallDialog(itemInfo.filePath);
                        return;
                    }
                }
                startDownload(updateItem.downloadUrl, contentId, updateItem.versionCode,
                        itemInfo.id);
                return;
            }
        }
        // The second button offers exiting the app instead of cancelling when the update is
        // forced.
        updateDialog = new ConfirmDialog2(activity, R.string.update_installapk_title, updateItem.log,
                R.string.ok, (isForceUpdate) ? (R.string.exit_app) : (R.string.cancel),
                new UpdateDialogClickListener(this, isForceUpdate, updateItem, contentId));
        updateDialog.setOnCancelListener(new UpdateCancelListener(this));
        // A forced update cannot be dismissed by touching outside the dialog.
        updateDialog.setCanceledOnTouchOutside(!isForceUpdate);
        updateDialog.setOnKeyListener(new ConditionalBackKeyListener(this, isForceUpdate));
        updateDialog.show();
    }

    public void setUpdateListener(UpdateDialogCallback listener) {
        updateListener = listener;
    }

    void startDownload(String downloadUrl, String videoId, int fileVersion, long itemId) {
        // An itemId of -1 means there is no download record, so a new hidden download starts under
        // videoId. Otherwise the existing item is restarted. checkUpdate passes contentId as
        // videoId, so the dialog and the event filter track the same content.
        if (itemId != -1L) {
            DownloadTaskManager.getInstance(activity).restartDownload(itemId);
        } else {
            VrDownloadLauncher.startHiddenDownload(activity, videoId, activity.getString(R.string.apk_name),
                    downloadUrl, videoId, fileVersion);
        }
        downloadDialog = new DownloadProgressDialog(activity, contentId, R.string.update_downloadapk_title,
                R.string.update_downloadapk_message, 1);
        downloadDialog.setOnKeyListener(new DelegatingKeyListener(this));
        downloadDialog.show();
        // Registering only after the dialog is shown means every handled event has a dialog to
        // close.
        registerEventBus();
    }

    public void requestUpdate() {
        // Fetches update info from the play service and hands the response to UpdateSubscriber,
        // which holds this manager.
        RetrofitClient.getInstance().getPlayService().getUpdate().subscribeOn(
                rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new UpdateSubscriber(this));
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        unregisterEventBus();
    }

    @Subscribe
    public void onEventBackgroundThread(DownloadItemEvent event) {
        Logger.getInstance().warnArgs(TAG, "onEventMainThread");
        // Events arrive for every download. Mapping the download id back to content and comparing
        // content ids keeps only this update's package.
        VrContent vrContent = ContentDbManager.getInstance().getContentByDownloadId(event.item.id);
        if (vrContent != null && vrContent.getContentId().equals(contentId)) {
            // Status 200 ends the flow, and a failed download ends the subscription. Other statuses
            // leave the progress dialog open and the subscription active.
            if (event.item.status == 200) {
                downloadDialog.dismiss();
                showInstallDialog(event.item.filePath);
                unregisterEventBus();
            } else if (DownloadManager.translateStatus(event.item.status) == DownloadManager.STATUS_FAILED) {
                unregisterEventBus();
            }
        }
    }
}
