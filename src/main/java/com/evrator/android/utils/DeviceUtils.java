/*
 * Facts about this device and app for requests, statistics and logs: the Android id, the hardware
 * serial (as GearVrHelper reads it), a one-line device description, the process id and the app's
 * version name.
 */
package com.evrator.android.utils;

import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import com.evrator.android.app.App;
import com.evrator.android.logic.update2.GearVrHelper;

public class DeviceUtils {

    public static String getDeviceId() {
        return Settings.Secure.getString(App.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceSerial(Context context) {
        return GearVrHelper.getDeviceSerial(context);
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

    public static String getVersionName(Context context) {
        return App.getInstance().getVersionName();
    }
}
