/*
 * Reacts to two system download broadcasts. A tap on a download notification is reported to
 * statistics. It then either starts installing a finished APK whose package is not yet installed,
 * or opens DownloadActivity. A completed download is logged, handed to the installer when its MIME
 * type is the APK type, and reported. Both paths turn the broadcast's download id into a
 * DownloadItemInfo through DownloadTaskManager, and every APK step is skipped when that lookup
 * returns null.
 */
package com.evrator.android.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evrator.android.app.Logger;
import com.evrator.android.db.api.ContentDbManager;
import com.evrator.android.db.model.VrContent;
import com.evrator.android.download.DownloadItemInfo;
import com.evrator.android.download.DownloadTaskManager;
import com.evrator.android.logic.StatisticsUtils;
import com.evrator.android.ui.activitys.DownloadActivity;
import com.evrator.android.utils.AppLauncher;

public class DownloadReceiver extends BroadcastReceiver {

	/**
	 * Compared with DownloadItemInfo.mimeType to decide whether a finished file is an installable
	 * package; public and not final, so any code may reassign it.
	 */
	public static String APK_MIME_TYPE = "application/vnd.android.package-archive";

	@Override
    public void onReceive(Context context, Intent intent) {

		String action = intent.getAction();
		if (TextUtils.equals(action, DownloadManager.ACTION_NOTIFICATION_CLICKED)) {

			// Only the exact value "open" counts as a finished download; any other value,
			// including a missing extra, takes the still-downloading branch.
			String state = intent.getStringExtra("state");

			if("open".equals(state)){

				StatisticsUtils.getInstance().reportTaskNotificationClick("downloaded");

				final DownloadTaskManager downloadTaskManager = DownloadTaskManager.getInstance(context);
				// A missing EXTRA_DOWNLOAD_ID reads as 0, which is then looked up like any other
				// id.
				final long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID,0);
				DownloadItemInfo downloadItemInfo = downloadTaskManager.getDownloadItemInfo(id);

				if (downloadItemInfo != null){
					Logger.getInstance().warnArgs("rowan ACTION_DOWNLOAD_COMPLETE",downloadItemInfo.uri,downloadItemInfo.id ,downloadItemInfo.filePath,downloadItemInfo.mimeType);
				}

				// new install apk
				if (downloadItemInfo != null && TextUtils.equals(APK_MIME_TYPE,downloadItemInfo.mimeType) ) {

					VrContent vrContent = ContentDbManager.getInstance().getContentByDownloadId(downloadItemInfo.id);
					// Installs only when a content record exists for this download and its package
					// is absent; otherwise control falls through to the download list.
					if ( vrContent != null
							&& !AppLauncher.isPackageInstalled(context, vrContent.getPackageName()) ){

						AppLauncher.installApk(context, downloadItemInfo.filePath);
						// Returning here means the download list is not opened once the installer
						// starts.
						return;

					}

				}

				// FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an
				// Activity.
				Intent activityIntent = new Intent(context,DownloadActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(activityIntent);

			}else{

				StatisticsUtils.getInstance().reportTaskNotificationClick("downloading");

				Intent activityIntent = new Intent(context,DownloadActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(activityIntent);

			}

		}	else if (TextUtils.equals(action, DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {

			final DownloadTaskManager downloadTaskManager = DownloadTaskManager.getInstance(context);
			final long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID,0);
			DownloadItemInfo downloadItemInfo = downloadTaskManager.getDownloadItemInfo(id);

			if (downloadItemInfo != null){
				Logger.getInstance().warnArgs("rowan ACTION_DOWNLOAD_COMPLETE",downloadItemInfo.uri,downloadItemInfo.id ,downloadItemInfo.filePath,downloadItemInfo.mimeType);
			}

			// Unlike the notification path, this installs without consulting the content database
			// or the installed-package check.
			if (downloadItemInfo != null && TextUtils.equals(APK_MIME_TYPE,downloadItemInfo.mimeType)) {
				AppLauncher.installApk(context, downloadItemInfo.filePath);
			}

			// Reported for every completion broadcast, including ones with no matching record or a
			// non-APK file.
			StatisticsUtils.getInstance().reportDownloadComplete();

        }
    }
}
