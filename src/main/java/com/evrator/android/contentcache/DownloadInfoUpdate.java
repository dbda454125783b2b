/*
 * Database callback that attaches a download manager id and a target file path to the content row
 * for a content id.
 */
package com.evrator.android.contentcache;

import com.evrator.android.db.api.ContentDbManager;
import com.evrator.android.db.api.DbCallback;
import com.evrator.android.db.model.VrContent;

import io.realm.RealmResults;

final class DownloadInfoUpdate implements DbCallback {
	final String contentId;
	final long downloadId;
	final String downloadFilePath;


	DownloadInfoUpdate(String contentId,long downloadId, String downloadFilePath) {
		this.contentId = contentId;
		this.downloadId = downloadId;
		this.downloadFilePath = downloadFilePath;
	}

	@Override
	public void onRealmAvailable(ContentDbManager contentDbManager) {
		RealmResults<VrContent> vrContents = contentDbManager
				.queryByContentId(contentId);
		// Both fields are written together, and only when exactly one row matches. In any other
		// case the row stays without download details.
		if (vrContents.size() == 1) {
			VrContent vrContent = vrContents.get(0);
			vrContent.realmSet$downloadId(downloadId);
			vrContent.realmSet$filePath(downloadFilePath);
		}
	}
}
