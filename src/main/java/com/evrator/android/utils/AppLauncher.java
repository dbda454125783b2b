/*
 * Installs, uninstalls and launches other apps through system intents and reads their installed
 * or archived versions from the PackageManager. launchAppAndRecord also stamps the content row of
 * the launched package with the time, so lists ordered by update time show recently played apps
 * first. A package that is not installed reads as version -1.
 */
package com.evrator.android.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.evrator.android.app.Logger;
import com.evrator.android.contentcache.ContentDbWriter;
import com.evrator.android.download.DownloadTaskManager;

import java.io.File;

public class AppLauncher {

    public static void installApk(Context context, String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(filePath)), DownloadTaskManager.APK_MIME_TYPE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void uninstallApp(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Does nothing but log when the package has no launcher activity.
     */
    public static void launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            Logger.getInstance().error("no launch intent for " + packageName);
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void launchAppAndRecord(Context context, String packageName) {
        launchApp(context, packageName);
        ContentDbWriter.updateContentTimeByPackage(packageName);
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        return getInstalledVersionCode(context, packageName) != -1;
    }

    public static int getInstalledVersionCode(Context context, String packageName) {
        PackageInfo info = getInstalledInfo(context, packageName);
        return info == null ? -1 : info.versionCode;
    }

    public static int getArchiveVersionCode(Context context, String filePath) {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(filePath, 0);
        return info == null ? -1 : info.versionCode;
    }

    /** True when the package is installed with a version code below the given one. */
    public static boolean isVersionBelow(Context context, String packageName, int versionCode) {
        int installed = getInstalledVersionCode(context, packageName);
        return installed != -1 && installed < versionCode;
    }

    /** True when the installed version name is below the given one, or nothing is installed. */
    public static boolean isVersionNameBelow(Context context, String packageName, String versionName) {
        PackageInfo info = getInstalledInfo(context, packageName);
        return info == null || isVersionLowerThan(info.versionName, versionName);
    }

    /**
     * Compares dotted version names part by part as numbers, a missing or non-numeric part counting
     * as 0: "1.2" is lower than "1.10", "2.0" is not lower than "2".
     */
    public static boolean isVersionLowerThan(String version, String other) {
        String[] left = version == null ? new String[0] : version.split("\\.");
        String[] right = other == null ? new String[0] : other.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            long a = i < left.length ? leadingNumber(left[i]) : 0;
            long b = i < right.length ? leadingNumber(right[i]) : 0;
            if (a != b) {
                return a < b;
            }
        }
        return false;
    }

    private static long leadingNumber(String part) {
        String digits = part.trim().replaceFirst("^(\\d*).*$", "$1");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    private static PackageInfo getInstalledInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
