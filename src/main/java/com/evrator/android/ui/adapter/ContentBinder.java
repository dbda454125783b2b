/*
 * Works out how a content row looks and what its action button does. While a download is
 * unfinished, its record drives progress, status text and a pause, continue or retry label; the
 * record comes from a DownloadItemInfo payload or is looked up by the content's download id. With
 * no record, or a completed download, the state falls back in order to open for an installed
 * package, install for a file on disk, and download otherwise. The chosen ContentActionListener
 * code, with the reason, becomes the button's click listener.
 */
package com.evrator.android.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.evrator.android.R;
import com.evrator.android.app.Logger;
import com.evrator.android.db.model.VrContent;
import com.evrator.android.download.DownloadItemInfo;
import com.evrator.android.download.DownloadTaskManager;
import com.evrator.android.logic.ImageLoader;
import com.evrator.android.logic.update.UpdateDialogs;
import com.evrator.android.utils.AppLauncher;
import com.evrator.android.utils.DisplayUtils;
import com.xunlei.download.DownloadManager;

import java.io.File;

public class ContentBinder {
    public static void bindContent(VrContent vrContent,
                                   ContentHolder holder,
                                   Object payload) {
        Context context = holder.itemView.getContext();
        boolean hasDownloadItem = false;
        long reason = 0;
        int status = -1;

        // A null payload is a full bind that also sets the title, icon and size; a payload bind
        // skips these and refreshes only the download state.
        if (null == payload) {
            holder.titleText.setText(vrContent.title);
            holder.hintText.setVisibility(View.GONE);
            String size = DisplayUtils.formatFileSize(vrContent.filesize);

            // The local image file wins over the poster URL.
            if (!TextUtils.isEmpty(vrContent.imageFilePath)) {
                ImageLoader.getInstance().loadRoundImage(context, vrContent.imageFilePath, holder.iconView);
            } else {
                ImageLoader.getInstance().loadRoundImage(context, vrContent.posterImageUrl, holder.iconView);
            }
            holder.sizeText.setText(size);
        }

        boolean isInstalled = AppLauncher.isPackageInstalled(context,
                vrContent.packageName);
        // Hidden up front so a recycled row never keeps the controls of a previous download; they
        // are shown again only when an unfinished download record remains.
        holder.controlLayout.setVisibility(View.GONE);
        holder.actionButton.setTextAppearance(context, R.style.ButtonBarButtonStyle);

        Logger.getInstance().debug("myth state" + vrContent.contentId + ":version:" + vrContent.versionCode + "versionDB:" + vrContent.getVersionCode());

        // Downloaded means a non-empty path to a file that exists at bind time.
        boolean isDownloaded = !TextUtils.isEmpty(vrContent.filePath) && new File(vrContent.filePath).exists();

        DownloadItemInfo downloadItemInfo = null;
        // Payloads of any other type are ignored and the record is looked up instead.
        if (payload != null && payload instanceof DownloadItemInfo) {
            downloadItemInfo = (DownloadItemInfo) payload;
        } else {
            downloadItemInfo = DownloadTaskManager.getInstance(context).getDownloadItemInfo(vrContent.getDownloadId());
        }

        if (downloadItemInfo != null) {
            hasDownloadItem = true;
            Logger.getInstance().warnArgs("myth DownloadItemInfo",
                    downloadItemInfo.id, downloadItemInfo.uri, downloadItemInfo.status);

            status = DownloadManager.translateStatus(downloadItemInfo.status);

            // A completed download is treated as having no download item, so the fallback below
            // decides between open, install and download.
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                hasDownloadItem = false;
                status = -1;
            } else {
                int progress = 0;
                // 300 of 1200 bytes gives 25. With no total, progress is 0 and the record's
                // totalBytes is overwritten with the content's filesize for the text.
                if (downloadItemInfo.totalBytes > 0) {
                    progress = (int) ((float) downloadItemInfo.currentBytes
                            / (float) downloadItemInfo.totalBytes * 100f);
                } else {
                    downloadItemInfo.totalBytes = vrContent.filesize;
                }

                holder.progressBar.setProgress(progress);

                holder.progressText.setText(String.format("%s/%s",
                        DisplayUtils.formatFileSize(downloadItemInfo.currentBytes),
                        DisplayUtils.formatFileSize(downloadItemInfo.totalBytes)));

                reason = DownloadManager.getReason(downloadItemInfo.status);
                // Translated download codes are mapped onto ContentActionListener's own constants:
                // 1 to DOWNLOAD_WAITING, 2 to DOWNLOADING, 4 to DOWNLOAD_PAUSED and 16 to
                // DOWNLOAD_FAILED. Any other code gives -1 while hasDownloadItem stays true, so
                // the controls show and a click does nothing.
                switch (status) {
                    case DownloadManager.STATUS_PENDING:
                        status = ContentActionListener.DOWNLOAD_WAITING;
                        holder.statusText.setText(R.string.download_status_name_running);
                        holder.actionButton.setText(R.string.download_btn_name_pause);
                        break;

                    case DownloadManager.STATUS_RUNNING:
                        status = ContentActionListener.DOWNLOADING;
                        holder.actionButton.setText(R.string.download_btn_name_pause);

                        if (downloadItemInfo.downloadSpeed == 0) {
                            holder.statusText.setText(R.string.downloads_item_descript_default);
                        } else {
                            holder.statusText.setText(String.format("%s/s",
                                    DisplayUtils.formatFileSize(downloadItemInfo.downloadSpeed)));
                        }
                        break;

                    case DownloadManager.STATUS_PAUSED:
                        status = ContentActionListener.DOWNLOAD_PAUSED;
                        holder.actionButton.setText(R.string.download_btn_name_continue);

                        holder.statusText.setText(UpdateDialogs.getErrorMessage((int) reason));
                        break;

                    case DownloadManager.STATUS_FAILED:
                        status = ContentActionListener.DOWNLOAD_FAILED;
                        holder.statusText.setText(UpdateDialogs.getErrorMessage((int) reason));
                        holder.actionButton.setText(R.string.download_btn_name_retry);
                        break;

                    default:
                        status = -1;
                        break;
                }
            }
        }


        if (hasDownloadItem) {
            holder.hintText.setVisibility(View.GONE);
            holder.controlLayout.setVisibility(View.VISIBLE);
        } else {
            // Order matters: an installed package is offered open even when its archive is also on
            // disk.
            if (isInstalled) {
                status = ContentActionListener.READY_LAUNCH;
                holder.actionButton.setText(R.string.download_btn_name_open);
            } else if (isDownloaded) {
                status = ContentActionListener.INSTALL_APK;
                holder.actionButton.setText(R.string.download_btn_name_install);
            } else {
                status = ContentActionListener.READY_DOWNLOAD;
                holder.actionButton.setText(R.string.download_btn_name_download);
            }
        }

        Logger.getInstance().warnArgs("myth status", status, vrContent.title);
        // A new listener on every bind captures this status. The reason stays 0 unless an
        // unfinished download record was found.
        holder.actionButton.setOnClickListener(new ContentActionListener(status, vrContent, context, reason));
    }
}
