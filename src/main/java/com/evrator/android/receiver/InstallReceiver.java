/*
 * Turns package add and remove broadcasts into InstallEvent posts on the default EventBus; a
 * replace broadcast is only logged. On install, it first looks up the content record for the
 * package. When that record has a file path, the downloaded file is deleted. Content of the hide
 * type also has its download entry removed and its stored download id set to -1.
 */
package com.evrator.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evrator.android.EventBus.InstallEvent;
import com.evrator.android.R;
import com.evrator.android.app.Logger;
import com.evrator.android.contentcache.ContentDbWriter;
import com.evrator.android.db.api.ContentDbManager;
import com.evrator.android.db.api.DBUtil;
import com.evrator.android.db.model.VrContent;
import com.evrator.android.download.DownloadTaskManager;
import com.evrator.android.utils.ToastUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class InstallReceiver extends BroadcastReceiver {

	private static final String TAG = InstallReceiver.class.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		// The package name is the scheme-specific part of the data URI, e.g.
		// package:com.example.app gives com.example.app.
		if(intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
			//获取安装程序的包名
			String packgeName = intent.getData().getSchemeSpecificPart();
			Logger.getInstance().debugArgs(TAG, "ACTION_PACKAGE_ADDED:" + packgeName);
			handleInstalled(context, packgeName);
		}
		else if(intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED)) {
			//获取安装的这个新的安装包的名字
			String packgeName = intent.getData().getSchemeSpecificPart();
			Logger.getInstance().debugArgs(TAG, "ACTION_PACKAGE_REPLACED:" + packgeName);
		}
		else if(intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
			//获取被卸载的应用程序的包名
			String packgeName = intent.getData().getSchemeSpecificPart();

			Logger.getInstance().debugArgs(TAG, "ACTION_PACKAGE_REMOVED:" + packgeName);
			handleRemoved(packgeName);
		}
	}

	/**
	 * Cleanup runs before the Installed event is posted, so subscribers see the file already gone.
	 * The event is posted even when no content record matches.
	 */
	private static void handleInstalled(Context context, String packageName) {
		VrContent vrContent = ContentDbManager.getInstance().getContentByPackage(packageName);

		if ( vrContent != null && !TextUtils.isEmpty(vrContent.getFilePath())){
			if (DBUtil.ContentType.hide.toString().equals(vrContent.getType())){
				DownloadTaskManager.getInstance(context).removeDownload(vrContent.getDownloadId());

				// -1L marks the content as having no download entry while keeping its file path.
				ContentDbWriter.setDownloadInfo(vrContent.getContentId(), -1L, vrContent.getFilePath());
			}

			File file = new File(vrContent.getFilePath());
			if (file.exists()){
				// The toast follows the existence check; the result of delete is not read.
				file.delete();
				ToastUtils.showToast(R.string.delete_success);
			}

		}

		InstallEvent installEvent = new InstallEvent(InstallEvent.EventId.Installed, packageName);
		EventBus.getDefault().post(installEvent);
	}

	/**
	 * Removal only posts the event; no database or file state is touched here.
	 */
	private static void handleRemoved(String pkgName) {
		InstallEvent installEvent = new InstallEvent(InstallEvent.EventId.Removed, pkgName);
		EventBus.getDefault().post(installEvent);
	}
}
