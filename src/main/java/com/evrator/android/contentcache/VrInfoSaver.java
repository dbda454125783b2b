/*
 * Database callback that writes a fresh content row for a started download. It first deletes every
 * row with the same content id and, when a package name is given, every row with the same package
 * name, so each such content id and package ends with one row.
 */
package com.evrator.android.contentcache;

import android.text.TextUtils;

import com.evrator.android.db.api.ContentDbManager;
import com.evrator.android.db.api.DbCallback;
import com.evrator.android.db.model.VrContent;
import com.evrator.android.network.models.VrInfo;

import io.realm.RealmResults;

final class VrInfoSaver implements DbCallback {
	final VrInfo info;
	final long downloadId;
	final String filePath;


	VrInfoSaver(VrInfo info, long downloadId, String filePath) {
		this.info = info;
		this.downloadId = downloadId;
		this.filePath = filePath;
	}

	@Override
	public void onRealmAvailable(ContentDbManager contentDbManager) {
		RealmResults<VrContent> vrContents = contentDbManager.queryByContentId(info.contentId);
		if (vrContents.size() > 0) {
			vrContents.deleteAllFromRealm();
		}

		// A null or empty package name skips the package cleanup, so such rows are replaced by
		// content id only.
		if (!TextUtils.isEmpty(info.packageName)) {
			RealmResults<VrContent> vrPackageContents = contentDbManager.queryByPackageName(info.packageName);
			if (vrPackageContents.size() > 0) {
				vrPackageContents.deleteAllFromRealm();
			}
		}

		VrContent vrContent = contentDbManager.createContent();
		vrContent.setContentId(info.contentId);
		vrContent.setTitle(info.title);
		vrContent.setType(info.type);
		vrContent.setPosterImageUrl(info.getDownloadImageUrl());
		vrContent.setFilesize(info.fileSize);
		vrContent.setPackageName(info.packageName);
		vrContent.setVersionName(info.version);
		vrContent.setDownloadId(downloadId);
		vrContent.setFilePath(filePath);
		// The update time and the download time are read from the clock separately, so they can
		// differ slightly.
		vrContent.setUpdateTime(System.currentTimeMillis());
		vrContent.setVersionCode(info.versionCode);
		vrContent.setVersionName(info.version);
		vrContent.setDownLoadTime(System.currentTimeMillis());
	}
}
