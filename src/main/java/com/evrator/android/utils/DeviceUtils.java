/*
 * Facts about this device and app for requests, statistics and logs: the Android id, the hardware
 * serial, a one-line device description, the process id and the app's version name.
 */
package com.evrator.android.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import com.evrator.android.app.App;
import com.evrator.android.app.Logger;

public class DeviceUtils {

    public static String getDeviceId() {
        return Settings.Secure.getString(App.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceSerial(Context context) {
        return Build.SERIAL;
    }

    /**
     * For example "samsung SM-G920F, Android 7.0 (SDK 24)".
     */
    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                + " (SDK " + Build.VERSION.SDK_INT + ")";
    }

    public static String getPid() {
        return String.valueOf(Process.myPid());
    }

    /**
     * An empty string when the package manager cannot find this package.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.getInstance().error("getVersionName " + e);
            return "";
        }
    }
}
