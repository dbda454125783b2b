/*
 * Database callback that inserts a game content row for a package when none exists. Otherwise it
 * fills in size and version on the first matching row when either value is still missing.
 */
package com.evrator.android.contentcache;

import android.text.TextUtils;

import com.evrator.android.db.api.ContentDbManager;
import com.evrator.android.db.api.DBUtil;
import com.evrator.android.db.api.DbCallback;
import com.evrator.android.db.model.VrContent;

import io.realm.RealmResults;

final class ContentUpsert implements DbCallback {
	final String packageName;
	final String contentId;
	final String title;
	final long fileSize;
	final String versionName;


	ContentUpsert(String packageName, String contentId, String title,
				  long fileSize, String versionName) {
		this.packageName = packageName;
		this.contentId = contentId;
		this.title = title;
		this.fileSize = fileSize;
		this.versionName = versionName;
	}

	@Override
	public void onRealmAvailable(ContentDbManager contentDbManager) {
		RealmResults<VrContent> vrContents = contentDbManager.queryByPackageName(packageName);

		// The lookup is by package name, so a row created earlier under another content id still
		// counts as existing, and its content id is kept.
		if (vrContents.size() == 0) {
			VrContent vrContent = contentDbManager.createContent();

			vrContent.realmSet$contentId(contentId);
			vrContent.realmSet$packageName(packageName);
			vrContent.realmSet$type(DBUtil.ContentType.game.toString());
			vrContent.realmSet$title(title);
			vrContent.realmSet$filesize(fileSize);
			vrContent.realmSet$versionName(versionName);
		} else if (vrContents.get(0).realmGet$filesize() == 0
				|| TextUtils.isEmpty(vrContents.get(0).realmGet$versionName())) {
			// This branch runs when the stored size is 0 or the version name is null or empty.
			// Both fields are then overwritten together, so a row with size 0 but a set version
			// also gets its version replaced.
			VrContent vrContent = vrContents.get(0);
			vrContent.realmSet$filesize(fileSize);
			vrContent.realmSet$versionName(versionName);
		}
	}
}
