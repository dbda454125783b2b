/*
 * Database callback that records a saved image file's path on the content row whose content id
 * equals the owning NetworkImageTask's imageKey.
 */
package com.evrator.android.contentcache;

import com.evrator.android.db.api.ContentDbManager;
import com.evrator.android.db.api.DbCallback;
import com.evrator.android.db.model.VrContent;

import io.realm.RealmResults;

import java.io.File;

class ContentImagePathRefresh implements DbCallback {
  final NetworkImageTask task;
  final File file;


  ContentImagePathRefresh(NetworkImageTask task,File file) {
	  this.task = task;
	  this.file = file;
  }

  @Override
  public void onRealmAvailable(ContentDbManager contentDbManager) {
    RealmResults<VrContent> vrContents = contentDbManager
        .queryByContentId(task.imageKey);
    // The write happens only when exactly one row matches; zero or several matches leave the
    // database untouched.
    if (vrContents.size() == 1) {
      vrContents.get(0).realmSet$imageFilePath(file.toString());
    }
  }
}
