/*
 * Starts content downloads and records them in the database. startDownload caches the poster image
 * and picks a URL. It derives a file name from the title and the URL's extension, then checks that
 * the name stays inside the download directory. It hands the job to DownloadTaskManager, queues a
 * VrInfoSaver record and posts a DownloadAddedEvent. fetchDetailAndDownload and
 * startHiddenDownload both end in startDownload.
 */
package com.evrator.android.contentcache;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.evrator.android.EventBus.DownloadAddedEvent;
import com.evrator.android.app.Logger;
import com.evrator.android.db.api.ContentDbManager;
import com.evrator.android.db.api.ContentDbTask;
import com.evrator.android.db.api.DBUtil;
import com.evrator.android.download.DownloadPathUtils;
import com.evrator.android.download.DownloadTaskManager;
import com.evrator.android.logic.ServiceLocator;
import com.evrator.android.logic.login.LoginHelper;
import com.evrator.android.network.RetrofitClient;
import com.evrator.android.network.models.VrInfo;
import com.evrator.android.utils.PriceFormatter;
import com.evrator.android.utils.ToastUtils;

import java.io.File;
import java.io.IOException;

public class VrDownloadLauncher {

  /**
   * This returns null when no private key is given. startDownload treats that as an empty URL and
   * abandons the download.
   */
  private static String buildDownloadUrl(String contentId, String subId, String pixel, String privateKey)
  {
    if (TextUtils.isEmpty(privateKey))
      return null;

    String url = RetrofitClient.serverUrl("https://content.example/download")
            + "?uid=" + LoginHelper.getUserId()
                              + "&vrid=" + contentId
            + "&subid=" + subId
            + "&privatekey=" + privateKey;

    // A null pixel is sent as an empty value, and bussinessid and sessionid are always sent empty.
    url += "&pixel=";
    url += (pixel == null ? "" : pixel);
    url += "&bussinessid=";
    url += "&sessionid=";
    return url;
  }


  /**
   * Download using a VR video information object.
   */
  public static void startDownload(Context context, VrInfo vrInfo) {
    ContentImageSaver.cacheNetworkImage(context,
        vrInfo.getDownloadImageUrl(), vrInfo.contentId);

    String downloadUrl = vrInfo.downloadUrl;
    // Paid content replaces vrInfo.downloadUrl with the URL built from the user id, the content
    // ids and the private key.
    if (!PriceFormatter.isFree(vrInfo.pay)) {
        downloadUrl = buildDownloadUrl(vrInfo.contentId, vrInfo.subid, vrInfo.pixel, vrInfo.privatekey);
        Logger.getInstance().debugArgs("worn","begin download paid game");
    }

    if (TextUtils.isEmpty(downloadUrl)) {
      Logger.getInstance().infoArgs("error", "downloadUrl can not be empty");
      return;
    }
    // The extension comes from the last URL path segment. For example, /files/game.apk gives .apk
    // and a file name of the title plus .apk; with no dot or no segment, the file name is just the
    // title.
    String lastSegment = Uri.parse(downloadUrl).getLastPathSegment();
    int dot = lastSegment == null ? -1 : lastSegment.lastIndexOf('.');
    String fileName = vrInfo.title + (dot < 0 ? "" : lastSegment.substring(dot));

    String downloadDir = DownloadPathUtils.getDownloadPath(context);
    String filePath = downloadDir + File.separator + fileName;
    // Canonical paths resolve any .. in the title, so a title such as ../x, which would leave the
    // download directory, aborts the download.
    if (!isInsideDirectory(new File(downloadDir), new File(filePath))) {
      Logger.getInstance().infoArgs("error", "download file name is not valid");
      return;
    }
    long downloadId = DownloadTaskManager.getInstance(context).startDownload(
        downloadUrl,
        filePath,
        vrInfo.title,
        vrInfo.isGame());

    // This only shows a toast when a row already holds this download id. The record is still saved
    // afterwards.
    if (ContentDbManager.getInstance().getContentByDownloadId(downloadId) != null) {
      ToastUtils.showMessage("下载Id已经存在");
    }
    saveDownloadRecord(vrInfo,downloadId,filePath);
    org.greenrobot.eventbus.EventBus.getDefault().post(new DownloadAddedEvent());
  }
  /**
   * The trailing separator in the prefix stops a sibling such as downloads2 from passing as being
   * inside downloads. An IOException counts as outside.
   */
  private static boolean isInsideDirectory(File dir, File file) {
    try {
      String dirPath = dir.getCanonicalPath();
      String filePath = file.getCanonicalPath();
      String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
      return filePath.startsWith(prefix);
    } catch (IOException e) {
      return false;
    }
  }

  /**
   * Download using a VR video identifier.
   */
  public static void fetchDetailAndDownload(
      Context context, String vrContentId) {
    // The loaded detail reaches startDownload through VrInfoDetailCallback.
    ServiceLocator.getRecommendService().loadVrDetail(
        vrContentId,1,new VrInfoDetailCallback(context));
  }
  
  /**
   * Download a hidden object.
   */
  public static void startHiddenDownload(
      final Context context, final String contentId, final String title, 
      final String downloadUrl, final String packageName, final int versionCode) {
    VrInfo vrInfo = new VrInfo();
    vrInfo.title = title;
    vrInfo.contentId = contentId;
    vrInfo.downloadUrl = downloadUrl;
    vrInfo.packageName = packageName;
    vrInfo.versionCode = versionCode;
    // Only these fields are set, so the pay check in startDownload runs on whatever pay value a
    // new VrInfo holds.
    vrInfo.type = DBUtil.ContentType.hide.toString();
    startDownload(context, vrInfo);
  }

  /**
   * Create a new record in the database with a new download.
   */
  public static void saveDownloadRecord(VrInfo vrInfo, long downloadId, String filePath) {
    (new ContentDbTask(new VrInfoSaver(vrInfo,downloadId,filePath))).execute();
  }
}
