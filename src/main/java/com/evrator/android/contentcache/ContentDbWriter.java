package com.evrator.android.contentcache;

import com.evrator.android.db.api.ContentDbTask;
import com.evrator.android.network.models.PackageInfoDetail;

/**
 * Persist changes to the active downloading content.
 * */
public class ContentDbWriter {

  /**
   * Set content's downloadId to -1.
   * */
  public static void resetDownloadIdById(long downloadId) {
    (new ContentDbTask(new DownloadIdReset(downloadId))).execute();
  }

  /**
   * Persist any new detail changes to the database.
   * */
  public static void updateContentFromDetail(PackageInfoDetail packageDetail) {
    (new ContentDbTask(new PackageDetailUpdate(packageDetail))).execute();
  }

  /**
   * Set content's last update time.
   * */
  public static void updateContentTime(String contentId) {
    (new ContentDbTask(new ContentTimeUpdate(contentId))).execute();
  }
  
  /**
   * Provide additional download information.
   * */
  public static void setDownloadInfo(String contentId,long downloadId, String downloadFilePath) {
    (new ContentDbTask(new DownloadInfoUpdate(contentId,downloadId,downloadFilePath))).execute();
  }

  /**
   * Insert new contents to the database if they do not exist.
   * */
  public static void saveContentInfo(String contentId,String packageName,String title,long fileSize,String versionName) {
    (new ContentDbTask(new ContentUpsert(packageName,contentId,title,fileSize,versionName))).execute();
  }
  
  /**
   * Set content's last update time.
   * */
  public static void updateContentTimeByPackage(String packageName) {
    (new ContentDbTask(new PackageTimeUpdate(packageName))).execute();
  }
  
}
