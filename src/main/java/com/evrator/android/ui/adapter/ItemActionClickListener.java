/*
 * Runs the row action chosen by VrInfoBinder.bindFull. The code, content and reason are fixed when
 * the listener is made, so a click acts on the state seen at bind time. Download, launch, update,
 * install and buy clicks are reported to statistics with the source name, row position and source
 * index; the pause, resume and retry paths are not.
 */
package com.evrator.android.ui.adapter;

import android.content.Context;
import android.view.View;

import com.evrator.android.contentcache.VrDownloadLauncher;
import com.evrator.android.db.model.VrContent;
import com.evrator.android.download.DownloadTaskManager;
import com.evrator.android.logic.StatisticsUtils;
import com.evrator.android.logic.update.UpdateDialogs;
import com.evrator.android.network.models.VrInfo;
import com.evrator.android.utils.AppLauncher;
import com.evrator.android.utils.ContentNavigator;

final class ItemActionClickListener implements View.OnClickListener {
  final VrInfo vrInfo;
  final String source;
  final int action, sourceIndex, sourcePos;
  final VrContent content;
  final Context context;
  final long reason;

  /**
   * status becomes action, and position and sourceIndex go only to the statistics calls.
   */
  ItemActionClickListener(int status, VrInfo info, String sourceName,
      int position, int sourceIndex, VrContent content, Context context,long reason) {
    action = status;
    vrInfo = info;
    source = sourceName;
    sourcePos = position;
    this.sourceIndex = sourceIndex;
    this.content = content;
    this.context = context;
    this.reason = reason;
  }

  @Override public void onClick(View v) {
    switch (action) {
      // Download and update both start a fresh download of the item and report its creation with
      // the source "list".
      case ContentActionListener.READY_DOWNLOAD:
        StatisticsUtils.getInstance()
            .reportSubcolumnListButtonClick("download", source, sourcePos, sourceIndex);
        VrDownloadLauncher.startDownload(context, vrInfo);
        StatisticsUtils.getInstance().reportDownloadCreate(vrInfo.contentId, "list");
        break;
      case ContentActionListener.READY_LAUNCH:
        StatisticsUtils.getInstance()
            .reportSubcolumnListButtonClick("launch", source, sourcePos, sourceIndex);
        AppLauncher.launchAppAndRecord(v.getContext(), vrInfo.packageName);
        break;
      case 8: // update
        StatisticsUtils.getInstance()
            .reportSubcolumnListButtonClick("update", source, sourcePos, sourceIndex);
        VrDownloadLauncher.startDownload(context, vrInfo);
        StatisticsUtils.getInstance().reportDownloadCreate(vrInfo.contentId, "list");
        break;
      case ContentActionListener.INSTALL_APK:
        StatisticsUtils.getInstance()
            .reportSubcolumnListButtonClick("install", source, sourcePos, sourceIndex);
        // Install and the download-state cases use content; bindFull assigns these codes only on
        // paths where a stored record was found.
        AppLauncher.installApk(v.getContext(), content.getFilePath());
        break;
      case ContentActionListener.DOWNLOADING:
      case ContentActionListener.DOWNLOAD_WAITING:
        DownloadTaskManager.getInstance(context).pauseDownload(content.getDownloadId());
        break;
      case ContentActionListener.DOWNLOAD_FAILED:
        DownloadTaskManager.getInstance(context).resumeDownload(content.getDownloadId());
        break;
      case ContentActionListener.DOWNLOAD_PAUSED:
        // Receives the pause reason saved at bind time.
        UpdateDialogs.startDownload(context,content.getDownloadId(),reason);
        break;
      case 0: // buy
        // Opens the content with the source name before the click is reported.
        ContentNavigator.openContent(v.getContext(), vrInfo, source);
        StatisticsUtils.getInstance()
            .reportSubcolumnListButtonClick("buy", source, sourcePos, sourceIndex);
        break;
    }
  }
}
