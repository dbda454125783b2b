/*
 * Binds VR content rows from three sources: the VrInfo, the stored VrContent with its download
 * record, and the installed package. bindFull first fills the static fields unless a payload is
 * given. It then always recomputes the download state and an action code, sets the button text and
 * style, and attaches an ItemActionClickListener carrying that code. bindSimple fills the lighter
 * row with poster, duration, size and brief.
 */
package com.evrator.android.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.evrator.android.R;
import com.evrator.android.app.Logger;
import com.evrator.android.db.api.ContentDbManager;
import com.evrator.android.db.model.VrContent;
import com.evrator.android.download.DownloadItemInfo;
import com.evrator.android.download.DownloadTaskManager;
import com.evrator.android.logic.ImageLoader;
import com.evrator.android.logic.update.UpdateDialogs;
import com.evrator.android.network.models.VrInfo;
import com.evrator.android.utils.AppLauncher;
import com.evrator.android.utils.DisplayUtils;
import com.evrator.android.utils.PriceFormatter;
import com.evrator.android.utils.TimeFormatUtil;
import com.evrator.android.utils.purchase.PurchaseManager;
import com.xunlei.download.DownloadManager;

import java.io.File;

public class VrInfoBinder {

  /**
   * A null payload means a full bind. With any payload only the status part below runs, and a
   * DownloadItemInfo payload replaces the download lookup.
   */
  public static void bindFull(VrInfo data,
      FullVrInfoHolder holder, boolean selectable, Object payload,
      int sourceIndex, String sourceName, int position) {
    Context context = holder.itemView.getContext();
    Logger.getInstance().warnArgs("payload",payload);
    if(payload==null) {
      ImageLoader.getInstance()
          .loadRoundImage(holder.itemView.getContext(), data.icon, holder.posterView);
      // Selectable rows show the date in place of the brief.
      if (selectable) {
        holder.subtitleView.setText(data.date);
      } else {
        holder.subtitleView.setText(data.brief);
      }

      holder.sizeView.setText(DisplayUtils.formatFileSize(data.fileSize));
      // The price label shows only when pay exceeds originPay. pay is in hundredths, so 1999 shows
      // as the price symbol followed by 19.99.
      if (data.originPay < data.pay) {
        holder.priceView.setText(String.format("%s%.2f",
            context.getString(R.string.price_symbol), data.pay / 100.f));
        holder.priceView.setVisibility(View.VISIBLE);
      } else {
        holder.priceView.setVisibility(View.INVISIBLE);
      }
      // A missing package name or download URL, or a type other than game, overwrites the subtitle
      // with a fixed error text after the normal subtitle was set.
      if (TextUtils.isEmpty(data.packageName) || !TextUtils.equals(data.type, "game")
          || TextUtils.isEmpty(data.downloadUrl)) {
        holder.subtitleView.setText("数据出错");
      }
    }

    // Action codes for ItemActionClickListener: 0 buy, 1/2 pause, 3 resume, 4 retry,
    // 5 install, 6 launch, 7 download, 8 update
    int status = -1;
    // These resets run on every bind because holders are recycled and may still show the status
    // panel or the small update style from an earlier row.
    boolean downloading = false;
    holder.statusPanel.setVisibility(View.GONE);
    holder.subtitleView.setVisibility(View.VISIBLE);
    holder.actionButton.setTextAppearance(context, R.style.ActionButtonNormal);
    holder.actionButton.setBackgroundResource(R.drawable.bg_list_button_normal);
    VrContent content = ContentDbManager.getInstance().getContentById(data.contentId);
    long reason = 0;
    boolean fileExists = false;
    boolean installed = AppLauncher.isPackageInstalled(context, data.packageName);
    boolean upToDate = installed && !AppLauncher.isVersionBelow(context, data.packageName, data.versionCode);
    // Without a stored record there is no file or download, so the state falls to buy, launch,
    // update or download.
    if (content != null) {
      Logger.getInstance().d("myth state" + data.contentId + ":version:" + data.version+"versionDB:"+content.getVersionCode());
      // A recorded path counts only if the file is still on disk.
      fileExists = !TextUtils.isEmpty(content.realmGet$filePath()) && new File(
          content.realmGet$filePath()).exists();
      DownloadItemInfo item = null;
      if(payload!=null && payload instanceof DownloadItemInfo){
        item = (DownloadItemInfo) payload;
      }else{
        item = DownloadTaskManager.getInstance(context).getDownloadItemInfo(content.getDownloadId());
      }
      if (item != null ) {
        Logger.getInstance().warnArgs("myth DownloadItemInfo",item.id,item.uri,item.status);
        int downloadStatus = DownloadManager.translateStatus(item.status);
        // 8: download finished
        if (downloadStatus != DownloadManager.STATUS_SUCCESSFUL) {
          int progress = 0;
          // Progress is a whole percent: 512 of 2048 bytes gives 25. With no known total it stays
          // 0, and the stored file size is written into the item for the text.
          if (item.totalBytes > 0) {
            progress = (int) ((float) (item.currentBytes) / (item.totalBytes) * 100);
          } else {
            item.totalBytes = content.realmGet$filesize();
          }
          holder.progressBar.setProgress(progress);
          holder.progressText.setText(String.format("%s/%s",
              DisplayUtils.formatFileSize(item.currentBytes),
              DisplayUtils.formatFileSize(item.totalBytes)));
          // reason is kept for the click listener, which passes it on when the code is 3.
          reason = DownloadManager.getReason(item.status);
          // Any other status leaves the code at -1, for which the click listener has no case.
          switch (downloadStatus) {
            case DownloadManager.STATUS_PENDING:
              status = ContentActionListener.DOWNLOAD_WAITING;
              holder.speedView.setText(R.string.download_waiting);
              holder.actionButton.setText(R.string.stop);
              break;
            case DownloadManager.STATUS_RUNNING:
              status = ContentActionListener.DOWNLOADING;
              holder.actionButton.setText(R.string.stop);
              if (item.downloadSpeed == 0) {
                holder.speedView.setText(R.string.network_connecting);
              } else {
                holder.speedView.setText(
                    String.format("%s/s", DisplayUtils.formatFileSize(item.downloadSpeed)));
              }
              break;
            case DownloadManager.STATUS_PAUSED:
              status = ContentActionListener.DOWNLOAD_PAUSED;
              holder.actionButton.setText(R.string.continue_download);
              holder.speedView.setText(UpdateDialogs.getErrorMessage((int) reason));
              break;
            case DownloadManager.STATUS_FAILED:
              status = ContentActionListener.DOWNLOAD_FAILED;
              holder.speedView.setText(UpdateDialogs.getErrorMessage((int) reason));
              holder.actionButton.setText(R.string.retry);
              break;
          }
          downloading = true;
        }
      }
    }

    // Branch order sets the priority. An unpaid, undelivered, non-selectable item shows its price
    // and code 0 even while downloading. After that comes a download in progress, then launch or
    // update, then install from a file on disk, and otherwise download.
    if (!selectable && !PriceFormatter.isFree(data.pay)
        && !PurchaseManager.getInstance().isDelivered(data.contentId)) {
      status = 0;
      holder.actionButton.setText(String.format("%s%.2f",
          context.getString(R.string.price_symbol),
          data.pay / 100.f));
    } else if (downloading) {
      // The status panel replaces the subtitle, and the button keeps the text and code set in the
      // switch.
      holder.subtitleView.setVisibility(View.GONE);
      holder.statusPanel.setVisibility(View.VISIBLE);
    } else if (installed) {
      if (upToDate) {
        status = ContentActionListener.READY_LAUNCH;
        holder.actionButton.setText(R.string.start_game);
      } else {
        // An installed but older version gets code 8 and the smaller button style.
        status = 8;
        holder.actionButton.setText(R.string.update);
        holder.actionButton.setTextAppearance(context, R.style.ActionButtonLable);
        holder.actionButton.setBackgroundResource(R.drawable.bg_list_button_small);
      }
    } else if (fileExists) {
      holder.actionButton.setText(R.string.install);
      status = ContentActionListener.INSTALL_APK;
    } else {
      holder.actionButton.setText(R.string.download);
      status = ContentActionListener.READY_DOWNLOAD;
    }
    Logger.getInstance().warnArgs("myth status",status,data.title);
    holder.actionButton.setOnClickListener(new ItemActionClickListener(status, data,
        sourceName, position, sourceIndex, content, context,reason));
  }

  public static void bindSimple(VrInfo data,
      SimpleVrInfoHolder holder) {
    ImageLoader.getInstance()
        .loadImage(holder.itemView.getContext(), data.poster, holder.posterView);
    // A zero duration or size gives an empty part. With no duration only the size shows; otherwise
    // both are joined by four spaces.
    String time = data.duration == 0 ? "" : TimeFormatUtil.formatDuration(data.duration);
    String size = data.fileSize == 0 ? "" : DisplayUtils.formatFileSize(data.fileSize);

    if (TextUtils.isEmpty(time)) {
      holder.sizeView.setText(size);
    } else {
      holder.sizeView.setText(time + "    " + size);
    }
    holder.subtitleView.setText(data.brief);
  }
}
