/*
 * Database callback that unlinks content rows from a finished or dropped download by setting their
 * downloadId to -1.
 */
package com.evrator.android.contentcache;

import com.evrator.android.app.Logger;
import com.evrator.android.db.api.ContentDbManager;
import com.evrator.android.db.api.DbCallback;
import com.evrator.android.db.model.VrContent;

final class DownloadIdReset implements DbCallback {
	final long downloadId;


	DownloadIdReset(long downloadId) {
		this.downloadId = downloadId;
	}

	@Override
	public void onRealmAvailable(ContentDbManager contentDbManager) {
		// Every row carrying this id is cleared, not just one; if no row matches, nothing changes.
		for (VrContent vrContent : contentDbManager.queryByDownloadId(downloadId)) {
			vrContent.realmSet$downloadId(-1L);
			Logger.getInstance().warnArgs("myth updateContentDownloadId",downloadId,vrContent.realmGet$contentId());
		}
	}
}
