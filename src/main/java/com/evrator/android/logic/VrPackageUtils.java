/*
 * Helpers for the local VR game scan. startLocalGameScan runs AppScanTask on a new thread, and
 * isVrOnlyApp and isInVrPackageList decide which installed apps it keeps. uploadLocalGames sends
 * the kept package names to the media service, and PackageInfoCallback handles the reply.
 */
package com.evrator.android.logic;

import android.content.Context;
import android.content.pm.PackageManager;

import com.evrator.android.logic.update2.GearVrHelper;
import com.evrator.android.network.RetrofitClient;
import com.evrator.android.network.models.PackageInfoDetail;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VrPackageUtils {

    /**
     * Packages the scan skips even when they are declared VR-only.
     */
    public static String[] vrPackageNames = {
            "com.samsung.android.app.vr.gallery",
            "com.samsung.android.app.vr.video",
            GearVrHelper.OCULUS_HOME_PACKAGE,
            GearVrHelper.GEAR_CHINA_PACKAGE,
            GearVrHelper.EVRATOR_HOME_PACKAGE,
            "com.oculus.systemactivities",
    };

    public static void startLocalGameScan(Context context) {
        // Each call starts its own thread, so two calls run two scans at the same time.
        new Thread(new AppScanTask(context)).start();
    }

    public static void uploadLocalGames(Context context, List<String> packageNames) {
        // The request runs on the io scheduler and the callback on the main thread.
        RetrofitClient.getInstance().getMediaService()
                .queryPackageInfo(toPackageInfoDetails(packageNames))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PackageInfoCallback(context));
    }

    /**
     * 应用声明为仅 VR 模式时返回 true
     */
    public static boolean isVrOnlyApp(Context context, String packageName) {
        try {
            // A null meta-data bundle means the app declares no meta-data entries, so the result
            // is false.
            if (context.getPackageManager()
                    .getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData == null) {
                return false;
            }
            String metaData = context.getPackageManager()
                    .getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData.getString("com.samsung.android.vr.application.mode");
            // Only the exact value vr_only counts; a missing key or an unknown package also gives
            // false.
            if ("vr_only".equals(metaData)) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isInVrPackageList(String pkg) {
        boolean flag = false;
        // Scans the whole array without stopping early; a null pkg matches nothing.
        for (String vrPackageName : vrPackageNames) {
            if (vrPackageName.equals(pkg)) {
                flag = true;
            }
        }
        return flag;
    }

    public static PackageInfoDetail[] toPackageInfoDetails(List<String> packageNames) {
        PackageInfoDetail[] infoDetails = new PackageInfoDetail[packageNames.size()];

        // Only the package name is set on each detail, in list order; an empty list gives an empty
        // array.
        for (int i = 0, n = packageNames.size(); i < n; ++i) {
            PackageInfoDetail detail = new PackageInfoDetail();
            detail.packagename = packageNames.get(i);
            infoDetails[i] = detail;
        }

        return infoDetails;
    }
}
