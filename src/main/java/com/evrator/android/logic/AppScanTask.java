/*
 * Scans the installed applications on a thread started by VrPackageUtils.startLocalGameScan and
 * syncs the VR-only ones into the content database. An app without a cached row is saved with its
 * size, versionName and icon. A cached row gets its size and versionName filled in, and its icon
 * is saved again when the row's file path is empty or gone. Packages that are new or have no
 * poster are sent through VrPackageUtils.uploadLocalGames. Afterwards, game rows for uninstalled
 * packages with no file path are removed, even if the scan threw.
 */
package com.evrator.android.logic;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.evrator.android.app.Logger;
import com.evrator.android.contentcache.ContentDbWriter;
import com.evrator.android.contentcache.ContentImageSaver;
import com.evrator.android.db.api.ContentDbManager;
import com.evrator.android.db.api.DBUtil;
import com.evrator.android.db.model.VrContent;
import com.evrator.android.utils.AppLauncher;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

final class AppScanTask implements Runnable {
    /**
     * Used for every PackageManager query and passed on to the upload request.
     */
    final Context context;

    AppScanTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        try {
            // Flags 0 returns no meta-data, so isVrOnlyApp queries each package again with
            // GET_META_DATA.
            List<ApplicationInfo> installedApps = context.getPackageManager().getInstalledApplications(0);
            Logger.getInstance().warnArgs("myth", installedApps.size() + "");
            List<String> packageNames = new ArrayList<>(); //过滤后的packageName，用于 uploadLocalGames 请求

            for (ApplicationInfo applicationInfo : installedApps) {
                //只处理仅 VR 模式且不在 VR 包列表中的应用
                if (!VrPackageUtils.isVrOnlyApp(context, applicationInfo.packageName) ||
                        VrPackageUtils.isInVrPackageList(applicationInfo.packageName)) {
                    continue;
                }

                String name = context.getPackageManager().getApplicationLabel(applicationInfo).toString();
                //应用的包名
                Logger.getInstance().warnArgs("myth", applicationInfo.packageName + ":" + name);
                // The content id is the package name's hashCode as a decimal string, so the same
                // package always maps to the same row key; the value may be negative.
                String contentId = applicationInfo.packageName.hashCode() + "";
                File file = new File(applicationInfo.publicSourceDir);
                long fileSize = 0;
                if (file != null) {
                    // File.length() returns 0 when the APK path cannot be read, so such an app is
                    // stored with size 0.
                    fileSize = file.length(); //大小
                }
                Logger.getInstance().debug("myth: scan" + name + fileSize);

                //本地已有游戏
                VrContent content = ContentDbManager.getInstance()
                        .getContentByPackage(applicationInfo.packageName);
                if (content == null) { //没有缓存数据
                    // If the package is gone by now, no row is written, but its name is still
                    // queued for upload and the icon save is still attempted.
                    try {
                        PackageInfo packageInfo = context.getPackageManager()
                                .getPackageInfo(applicationInfo.packageName, PackageManager.GET_ACTIVITIES);
                        String versionName = packageInfo.versionName;
                        ContentDbWriter.saveContentInfo(contentId, applicationInfo.packageName, name, fileSize, versionName);
                    } catch (PackageManager.NameNotFoundException e) {
                    }
                    packageNames.add(applicationInfo.packageName);
                    //保存本地应用图标
                    try {
                        ContentImageSaver.saveLocalImage(
                                context.getPackageManager().getApplicationIcon(applicationInfo.packageName), contentId
                        );
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                } else { //有缓存数据
                    if (TextUtils.isEmpty(content.getPosterImageUrl())) { //没有缩略图
                        // A row that is already cached is still uploaded when it lacks a poster,
                        // so the server reply can supply the artwork.
                        packageNames.add(applicationInfo.packageName);
                    }

                    PackageInfo packageInfo = null;
                    try {
                        packageInfo = context.getPackageManager()
                                .getPackageInfo(applicationInfo.packageName, PackageManager.GET_ACTIVITIES);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                    // The row is rewritten only when the stored size is 0 and the installed
                    // versionName differs; TextUtils.equals treats two nulls as equal.
                    if (packageInfo != null
                            && content.getFilesize() == 0
                            && !TextUtils.equals(content.getVersionName(), packageInfo.versionName)) {
                        Logger.getInstance().error("myth " + name + fileSize);
                        //versionName变化，更新最新 filesize
                        ContentDbWriter.saveContentInfo(contentId, applicationInfo.packageName, name, fileSize, packageInfo.versionName);
                    }

                    //versionName 未保存时，补充数据
                    if (packageInfo != null && TextUtils.isEmpty(content.getVersionName())) {
                        Logger.getInstance().error("myth local size" + name + fileSize + ":" + packageInfo.versionName);
                        // This can run right after the write above in the same pass, so one app
                        // may be saved twice.
                        ContentDbWriter.saveContentInfo(contentId, applicationInfo.packageName, name, fileSize, packageInfo.versionName);
                    }

                    // An empty path and a path with no file behind it both cause the icon to be
                    // saved again under the same content id.
                    boolean fileMissing = TextUtils.isEmpty(content.getFilePath()) || !new File(content.getFilePath()).exists();

                    if (fileMissing) {
                        try {
                            ContentImageSaver.saveLocalImage(
                                    context.getPackageManager().getApplicationIcon(applicationInfo.packageName), contentId
                            );
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            if (packageNames.size() > 0) {
                VrPackageUtils.uploadLocalGames(context, packageNames);
            }
        } catch (Exception e) {
            // Any exception stops the loop and skips the upload, but the cleanup below still runs.
            Logger.getInstance().error("myth loadLocalGames error");
        }

        // This cleanup sits outside the try, so an exception here ends run() and the scan thread.
        List<VrContent> vrContentsLocal = ContentDbManager.getInstance()
                .getContentsByType(DBUtil.ContentType.game);

        //删除已卸载且没有本地文件的游戏
        for (VrContent vrContent : vrContentsLocal) {
            // A row is deleted only when both conditions hold: the package is not installed and no
            // file path is recorded.
            if (!AppLauncher.isPackageInstalled(context, vrContent.getPackageName())
                    && TextUtils.isEmpty(vrContent.getFilePath())) {
                ContentDbManager.getInstance()
                        .deleteByContentId(vrContent.getContentId());
            }
        }
    }
}
