/*
 * Derives a content item's live download state from the download task manager, and removes content
 * together with its files. refreshDownloadState starts from DOWNLOADED and switches to
 * DOWNLOADING, with byte counts, when the task is unfinished. removeContent removes the download
 * task, deletes the image file and the downloaded file, and then deletes the database row by
 * content id.
 */
package com.evrator.android.contentcache;

import android.content.Context;
import android.text.TextUtils;

import com.evrator.android.app.Logger;
import com.evrator.android.db.api.ContentDbManager;
import com.evrator.android.db.api.DBUtil;
import com.evrator.android.db.model.VrContent;
import com.evrator.android.download.DownloadItemInfo;
import com.evrator.android.download.DownloadTaskManager;
import com.xunlei.download.DownloadManager;

import java.io.File;

public class VrContentManager {
  
  public static void refreshDownloadState(Context context, VrContent vrContent) {
      Logger.getInstance().warnArgs("getVrContentDownloadData",vrContent.toString());
    // The default of DOWNLOADED also covers a download id that the task manager no longer knows,
    // which returns a null item.
    vrContent.setDownloadState(DBUtil.ContentState.DOWNLOADED.toString());
    DownloadItemInfo item = DownloadTaskManager.getInstance(context)
        .getDownloadItemInfo(vrContent.getDownloadId());
    if (null != item) {
      int resolvedStatus = DownloadManager
          .translateStatus(item.status);
      // anything but a finished download is still in progress
      if (resolvedStatus != DownloadManager.STATUS_SUCCESSFUL) {
        vrContent.setDownloadState(
            DBUtil.ContentState.DOWNLOADING.toString());
        // Progress comes from the task. For example, currentBytes 40 and totalBytes 100 give a
        // downloaded size of 40 and a full size of 100.
        vrContent.setDownloadFilesize(item.currentBytes);
        vrContent.setFilesize(item.totalBytes);
        Logger.getInstance().warnArgs("getVrContentDownloadData ",
                resolvedStatus,vrContent.toString());
      }
    }
  }

  public static void refreshDownloadStates(Context context, VrContent[] contents) {
    for (VrContent content : contents) {
      refreshDownloadState(context, content);
    }
  }

  private static void deleteFile(String fileName) {
    File imageFile = new File(fileName);
    if (imageFile.exists()) {
      imageFile.delete();
    }
  }


  public static void removeContent(Context context, VrContent vrContent) {

    // An id of 0 or below, such as the -1 set by DownloadIdReset, means there is no download task
    // to remove.
    if (vrContent.getDownloadId() > 0) {
      DownloadTaskManager.getInstance(context).removeDownload(vrContent.getDownloadId());
    }
    if (!TextUtils.isEmpty(vrContent.getImageFilePath())) {
      deleteFile(vrContent.getImageFilePath());
    }
    if (!TextUtils.isEmpty(vrContent.getFilePath())) {
      deleteFile(vrContent.getFilePath());
    }
    ContentDbManager.getInstance().deleteByContentId(vrContent.getContentId());
  }

}
