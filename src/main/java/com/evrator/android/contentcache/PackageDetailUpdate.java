/*
 * Database callback that copies fields from a PackageInfoDetail onto the single content row for
 * its package name. The subtitle becomes the title, and subposter becomes the poster image URL.
 */
package com.evrator.android.contentcache;

import com.evrator.android.db.api.ContentDbManager;
import com.evrator.android.db.api.DbCallback;
import com.evrator.android.db.model.VrContent;
import com.evrator.android.network.models.PackageInfoDetail;

import io.realm.RealmResults;

final class PackageDetailUpdate implements DbCallback {
  final PackageInfoDetail packageDetail;


  PackageDetailUpdate(PackageInfoDetail packageDetail) {
    this.packageDetail = packageDetail;
  }

  @Override
  public void onRealmAvailable(ContentDbManager contentDbManager) {
    RealmResults<VrContent> vrContents = contentDbManager
        .queryByPackageName(packageDetail.packagename);

    if (vrContents.size() == 1) {
      VrContent vrContent = vrContents.get(0);
      vrContent.realmSet$title(packageDetail.subtitle);
      // The size is copied only when it is positive, so a detail that reports 0 or a negative size
      // keeps the stored size.
      if (packageDetail.filesize >0) {
        vrContent.realmSet$filesize(packageDetail.filesize);
      }
      vrContent.realmSet$title(packageDetail.subtitle);
      vrContent.realmSet$posterImageUrl(packageDetail.subposter);
    }
  }
}
