/*
 * Binds one download-list row: it looks up the stored content record for the download's id and
 * fills the title, thumbnail, sizes, progress and status text. It also picks the action-button
 * label from the translated download status. The same status, item and content are then handed to
 * ActionClickListener and DownloadDeleteClickListener, so a click acts on the state seen at the last
 * bind. A row whose content record is missing is only logged and keeps whatever its views showed
 * before. A non-null payload means a partial refresh that leaves the thumbnail alone.
 */
package com.evrator.android.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evrator.android.R;
import com.evrator.android.app.Logger;
import com.evrator.android.db.api.ContentDbManager;
import com.evrator.android.db.api.DBUtil;
import com.evrator.android.db.model.VrContent;
import com.evrator.android.download.DownloadItemInfo;
import com.evrator.android.utils.DisplayUtils;
import com.evrator.android.logic.ImageLoader;
import com.evrator.android.logic.update.UpdateDialogs;
import com.evrator.android.ui.adapter.base.BaseViewHolder;
import com.evrator.android.utils.AppLauncher;
import com.xunlei.download.DownloadManager;

public class DownloadHolder extends BaseViewHolder<DownloadItemInfo> {
    ImageView thumbnailView;
    TextView titleText;
    TextView progressText;
    Button actionButton;
    TextView statusText;
    ImageView deleteButton;
    ProgressBar progressBar;

    /**
     * Package-visible so the listeners can reach the adapter's activity through holder.adapter.
     */
    final DownloadListAdapter adapter;

    public DownloadHolder(DownloadListAdapter adapter, View itemView) {
        super(adapter, itemView);
        this.adapter = adapter;
    }

    @Override
    protected void initViews(View itemView) {
        thumbnailView = (ImageView) itemView.findViewById(R.id.image_thumbnail);
        titleText = (TextView) itemView.findViewById(R.id.text_title);

        progressText = (TextView) itemView.findViewById(R.id.text_progress);
        actionButton = (Button) itemView.findViewById(R.id.btn_edit);
        statusText = (TextView) itemView.findViewById(R.id.text_progress_info);
        deleteButton = (ImageView) itemView.findViewById(R.id.btn_delete);

        progressBar = (ProgressBar) itemView.findViewById(R.id.progress);
    }

    @Override
    protected void bindData(DownloadItemInfo item) {
        // A full bind: the null payload makes the other overload also reload the thumbnail.
        bindData(item, null);
    }

    @Override
    protected void bindData(final DownloadItemInfo item, Object payload) {
        Context context = thumbnailView.getContext();
        // Lookup by download id. A null result skips every view update below and only logs, at the
        // else branch.
        VrContent mythContent = ContentDbManager.getInstance().getContentByDownloadId(item.id);

        if (mythContent != null) {
            // Only a full bind reloads the thumbnail. The local image file wins over the poster
            // URL, and when both are empty the image view keeps its previous picture.
            if (payload == null) {
                if (!TextUtils.isEmpty(mythContent.getImageFilePath())) {
                    ImageLoader.getInstance().loadRoundImage(adapter.activity,
                            mythContent.getImageFilePath(), thumbnailView);
                } else if (!TextUtils.isEmpty(mythContent.getPosterImageUrl())) {
                    ImageLoader.getInstance().loadRoundImage(adapter.activity,
                            mythContent.getPosterImageUrl(), thumbnailView);
                }
            }

            Logger.getInstance().warnArgs("myth download", item.id, mythContent.title);

            titleText.setText(mythContent.title);

            // Cleared on every bind because holders are recycled; code 8 never sets its own status
            // text and would otherwise show a previous row's text.
            statusText.setText("");
            // Colour, background and the thumbnail listener are reapplied each bind for the same
            // recycling reason.
            actionButton.setTextColor(context.getResources().getColor(R.color.common_green));
            actionButton.setBackgroundResource(R.drawable.border_btn_green);
            thumbnailView.setOnClickListener(new ContentOpenListener(this, mythContent));

            // The raw item.status is translated into the codes switched on below (1, 2, 4, 8, 16).
            // The reason taken from the same raw status feeds the error messages for 4 and 16 and
            // is passed on to ActionClickListener.
            final int status = DownloadManager.translateStatus(item.status);
            final long reason = DownloadManager.getReason(item.status);

            int progress = 0;
            // Percentage for the bar: 512 of 2048 bytes gives 0.25 × 100 = 25. With no known
            // total, progress stays 0 and the item's own totalBytes is overwritten with the
            // content's filesize, so the "current/total" text and later binds of this item show
            // that size.
            if (item.totalBytes > 0) {
                progress = (int) ((float) item.currentBytes / (float) item.totalBytes * 100f);
            } else {
                item.totalBytes = mythContent.filesize;
            }

            switch (status) {
                // Code 1 gets the running label and a pause button, like code 2 but without a
                // speed.
                case DownloadManager.STATUS_PENDING:
                    actionButton.setText(R.string.download_btn_name_pause);
                    progressBar.setVisibility(View.VISIBLE);

                    statusText.setText(R.string.download_status_name_running);
                    progressText.setText(String.format("%s/%s",
                            DisplayUtils.formatFileSize(item.currentBytes),
                            DisplayUtils.formatFileSize(item.totalBytes)));

                    progressBar.setProgress(progress);
                    break;

                case DownloadManager.STATUS_RUNNING:
                    actionButton.setText(R.string.download_btn_name_pause);
                    progressBar.setVisibility(View.VISIBLE);

                    // A zero speed shows a default description instead of "0/s".
                    if (item.downloadSpeed == 0) {
                        statusText.setText(R.string.downloads_item_descript_default);
                    } else {
                        statusText.setText(String.format("%s/s", DisplayUtils.formatFileSize(item.downloadSpeed)));
                    }
                    progressText.setText(String.format("%s/%s",
                            DisplayUtils.formatFileSize(item.currentBytes),
                            DisplayUtils.formatFileSize(item.totalBytes)));

                    progressBar.setProgress(progress);
                    break;

                // Code 4 offers continue and shows the message for the pause reason.
                case DownloadManager.STATUS_PAUSED:
                    actionButton.setText(R.string.download_btn_name_continue);
                    progressBar.setVisibility(View.VISIBLE);

                    progressText.setText(String.format("%s/%s",
                            DisplayUtils.formatFileSize(item.currentBytes),
                            DisplayUtils.formatFileSize(item.totalBytes)));
                    progressBar.setProgress(progress);
                    progressText.setText(String.format("%s/%s",
                            DisplayUtils.formatFileSize(item.currentBytes),
                            DisplayUtils.formatFileSize(item.totalBytes)));
                    statusText.setText(UpdateDialogs.getErrorMessage((int) reason));
                    break;

                // Code 8 is the completed state: the bar is hidden and only the total size is
                // shown. For game or hide content the label is install when the package is missing
                // or older than the version read from the downloaded archive, otherwise open.
                // Other types get play. ActionClickListener later matches on these exact labels.
                case DownloadManager.STATUS_SUCCESSFUL:
                    progressBar.setVisibility(View.INVISIBLE);
                    if (mythContent != null) {
                        if (TextUtils.equals(mythContent.getType(), DBUtil.ContentType.game.toString())
                                || TextUtils.equals(mythContent.getType(), DBUtil.ContentType.hide.toString())) {
                            if (AppLauncher.isPackageInstalled(context, mythContent.getPackageName())) {
                                int versionCode = AppLauncher.getArchiveVersionCode(context, mythContent.filePath);
                                if (AppLauncher.isVersionBelow(context, mythContent.getPackageName(), versionCode)) {
                                    actionButton.setText(R.string.download_btn_name_install);
                                } else {
                                    actionButton.setText(R.string.download_btn_name_open);
                                }
                            } else {
                                actionButton.setText(R.string.download_btn_name_install);
                            }
                        } else {
                            actionButton.setText(R.string.download_btn_name_play);
                        }
                    } else {
                        actionButton.setText(R.string.download_btn_name_unknow);
                    }

                    progressText.setText(DisplayUtils.formatFileSize(item.totalBytes));
                    break;

                // Code 16 offers retry with the failure message and the bytes downloaded so far.
                case DownloadManager.STATUS_FAILED:
                    statusText.setText(UpdateDialogs.getErrorMessage((int) reason));
                    progressText.setText(String.format("%s/%s",
                            DisplayUtils.formatFileSize(item.currentBytes),
                            DisplayUtils.formatFileSize(item.totalBytes)));
                    actionButton.setText(R.string.download_btn_name_retry);
                    progressBar.setVisibility(View.INVISIBLE);
                    break;
            }

            // Listeners are recreated on each bind so they capture this bind's status and reason.
            // A status outside the five cases leaves the button text from the previous bind.
            actionButton.setOnClickListener(new ActionClickListener(
                    this, status, context, mythContent, item, reason));

            deleteButton.setOnClickListener(new DownloadDeleteClickListener(this, status, item, mythContent));
        } else {
            Logger.getInstance().warnArgs("mythcontent is null", item.id);
        }
    }
}
