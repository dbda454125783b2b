/*
 * Database callback that PackageImageTask queues when the image file already exists. It records
 * the path on the content row found by the task's imageKey used as a package name.
 */
package com.evrator.android.contentcache;

import com.evrator.android.db.api.ContentDbManager;
import com.evrator.android.db.api.DbCallback;
import com.evrator.android.db.model.VrContent;

import io.realm.RealmResults;

import java.io.File;

class PackageImagePathUpdate implements DbCallback {
  final PackageImageTask task;
  final File file;


  PackageImagePathUpdate(PackageImageTask task,File file) {
	  this.task = task;
	  this.file = file;
  }

  @Override
  public void onRealmAvailable(ContentDbManager contentDbManager) {
    RealmResults<VrContent> vrContents = contentDbManager
        .queryByPackageName(task.imageKey);
    // Zero matches or multiple matches leave the database unchanged.
    if (vrContents.size() == 1) {
      vrContents.get(0).realmSet$imageFilePath(file.toString());
    }
  }
}
