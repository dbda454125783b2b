/*
 * Database callback that ContentImageSaver.saveLocalImage queues after writing a new local image.
 * It stores the file path on the row returned by queryByContentId for the package name string.
 */
package com.evrator.android.contentcache;

import com.evrator.android.db.api.ContentDbManager;
import com.evrator.android.db.api.DbCallback;
import com.evrator.android.db.model.VrContent;

import io.realm.RealmResults;

import java.io.File;

final class LocalImagePathRefresh implements DbCallback {
	final String packageName;
	final File file;


	LocalImagePathRefresh(String packageName, File file) {
		this.packageName = packageName;
		this.file = file;
	}

	@Override
	public void onRealmAvailable(ContentDbManager contentDbManager) {
		RealmResults<VrContent> vrContents = contentDbManager
				.queryByContentId(packageName);
		// Only a single match is updated; no match or several matches leave every row unchanged.
		if (vrContents.size() == 1) {
			vrContents.get(0).realmSet$imageFilePath(file.toString());
		}
	}
}
