/*
 * Database callback that sets the update time of the single content row for a content id to the
 * current wall-clock time in milliseconds.
 */
package com.evrator.android.contentcache;

import com.evrator.android.app.Logger;
import com.evrator.android.db.api.ContentDbManager;
import com.evrator.android.db.api.DbCallback;
import com.evrator.android.db.model.VrContent;

import io.realm.RealmResults;

final class ContentTimeUpdate implements DbCallback {
	final String contentId;


	ContentTimeUpdate(String contentId) {
		this.contentId = contentId;
	}

	@Override
	public void onRealmAvailable(ContentDbManager contentDbManager) {
		RealmResults<VrContent> vrContents = contentDbManager
				.queryByContentId(contentId);
		// Nothing is written when the id matches zero rows or several rows. The logged time and
		// the stored time are read from the clock separately.
		if (vrContents.size() == 1) {
			VrContent vrContent = vrContents.get(0);
			Logger.getInstance().warnArgs("myth updateContentTime",contentId + ":" + System.currentTimeMillis());
			vrContent.realmSet$updateTime(System.currentTimeMillis());
		}
	}
}
