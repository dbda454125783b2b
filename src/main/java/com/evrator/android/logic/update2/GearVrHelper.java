/*
 * Static checks and settings that decide whether the Gear VR home-app flow runs. isGearVrReady
 * requires a Samsung device with the VR setup stub installed, plus a user toggle stored in default
 * shared preferences. The other helpers report whether the home package is absent or older than a
 * target version, and UpdateManager uses them to choose between install, update and no action.
 */
package com.evrator.android.logic.update2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;

import com.evrator.android.app.App;
import com.evrator.android.utils.AppLauncher;

import java.lang.reflect.Method;

public class GearVrHelper {
    public static String OCULUS_HOME_PACKAGE = "com.oculus.home";
    public static String GEAR_CHINA_PACKAGE = "com.oculus.gearchina";
    public static String EVRATOR_HOME_PACKAGE = "com.evrator.home";
    public static String HOME_APP_NAME = "XVR HOME";
    public static String ENCODED_DATA = "853888f33bf804440be1c1bd3b0992ce2018d66f9b70d30d7ba53f0ca5ce296433cd66065ebeffe30901487b3239ce1cf0a994ed0cc7bf589769dea97630df11d336e88eb2fb1b2d9d29f6bd4ab7835ba4ee99a6f7696092888e2a11936d90f9c7c9fb89a2e7e8b0739d76259e661d94232897ee5d9249dfaf4d229ee77a0cff42df553bbd6bad49b65091909d0f6e4b476de409f73f82d66848d0bd4ac6384e4a2665af8ed5d89dbfd8bb60bf51b8a3ee56ff54fe27753073d3ce8d0117b89559002feb1dce5297474175952ed3337e9ad26eec882832cfdb4f87f271c7219804cf548a2dc96cd77adf0987dd13d9597060c28482ff6befdf6b2446a17b149d";

    /**
     * Reads the ro.serialno system property through reflection because SystemProperties is not
     * public SDK API, and returns null if any step throws.
     */
    public static String getDeviceSerial(Context context) {
        String serial = null;

        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            // get is a static method, so invoke ignores the class object passed as its receiver.
            serial = (String) get.invoke(c, "ro.serialno");
        } catch (Exception ignored) {
        }

        return serial;
    }

    public static void setGearVrEnabled(boolean enable) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getInstance());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("enable_gear_vr", enable);
        // commit writes synchronously, so a following isGearVrEnabled call sees the new value at
        // once.
        editor.commit();
    }

    public static boolean isGearVrEnabled() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getInstance());
        // Defaults to true, so Gear VR counts as enabled until the user declines the sign dialog,
        // which stores false.
        return prefs.getBoolean("enable_gear_vr", true);
    }

    public static boolean isUpdateRequired(Context context, int lastVersion) {
        PackageManager pm = context.getPackageManager();
        try {
            // Returns true only when the installed versionCode is below lastVersion: installed 10
            // with lastVersion 12 gives true, 12 with 12 gives false, and a missing package gives
            // false after the stack trace is printed.
            PackageInfo pi = pm.getPackageInfo(GearVrHelper.EVRATOR_HOME_PACKAGE, 0);
            if (lastVersion > pi.versionCode) {  // 有升级
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isGearVrReady(Context context) {
        return isSamsungDevice(context) && isGearVrEnabled();
    }

    public static boolean isSamsungDevice(Context context) {
        // 三星手机，且装有 Gear VR 安装向导
        return Build.MANUFACTURER.equals("samsung") && AppLauncher.isPackageInstalled(context, "com.samsung.android.app.vrsetupwizardstub");
    }

    public static boolean isHomeAppMissing(Context context) {
        return !AppLauncher.isPackageInstalled(context, GearVrHelper.EVRATOR_HOME_PACKAGE);
    }
}
