/*
 * Database callback that sets the update time of the single content row for a package name to the
 * current time in milliseconds.
 */
package com.evrator.android.contentcache;

import com.evrator.android.app.Logger;
import com.evrator.android.db.api.ContentDbManager;
import com.evrator.android.db.api.DbCallback;
import com.evrator.android.db.model.VrContent;

import io.realm.RealmResults;

final class PackageTimeUpdate implements DbCallback {
	final String packageName;


	PackageTimeUpdate(String packageName) {
		this.packageName = packageName;
	}

	@Override
	public void onRealmAvailable(ContentDbManager contentDbManager) {
		RealmResults<VrContent> vrContents = contentDbManager
				.queryByPackageName(packageName);
		// Nothing is written when the package matches zero rows or more than one row. The logged
		// time and the stored time are separate clock reads.
		if (vrContents.size() == 1) {
			VrContent vrContent = vrContents.get(0);
			Logger.getInstance().warnArgs("myth updateContentTimeForPackageName",packageName + ":" + System.currentTimeMillis());
			vrContent.realmSet$updateTime(System.currentTimeMillis());
		}
	}
}
