/*
 * Keeps the Gear VR entry on XVR HOME. While Gear VR mode is ready, start polls the foreground app
 * once a second from the usage statistics, and when the Oculus home or the Gear VR China app comes
 * to the front it launches XVR HOME instead. stop ends the polling. The foreground app can only be
 * read with usage access, which showUsageAccessDialog asks the user to grant.
 */
package com.evrator.android.logic.applock;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.evrator.android.R;
import com.evrator.android.app.Logger;
import com.evrator.android.logic.update2.GearVrHelper;
import com.evrator.android.utils.AppLauncher;

public class AppLockManager implements Runnable {
    private static final long POLL_INTERVAL = 1000;
    private static AppLockManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private boolean running;

    public static synchronized AppLockManager getInstance() {
        if (instance == null) {
            instance = new AppLockManager();
        }
        return instance;
    }

    public static void start(Context context) {
        if (GearVrHelper.isGearVrReady(context)) {
            getInstance().startPolling(context.getApplicationContext());
        }
    }

    public static void stop(Context context) {
        getInstance().stopPolling();
    }

    private void startPolling(Context appContext) {
        context = appContext;
        if (!running) {
            running = true;
            handler.post(this);
        }
    }

    private void stopPolling() {
        running = false;
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        if (!running) {
            return;
        }
        String foreground = getForegroundPackage();
        if (GearVrHelper.OCULUS_HOME_PACKAGE.equals(foreground) || GearVrHelper.GEAR_CHINA_PACKAGE.equals(foreground)) {
            Logger.getInstance().d("AppLockManager: " + foreground + " -> " + GearVrHelper.EVRATOR_HOME_PACKAGE);
            AppLauncher.launchApp(context, GearVrHelper.EVRATOR_HOME_PACKAGE);
        }
        handler.postDelayed(this, POLL_INTERVAL);
    }

    /**
     * The package of the last app moved to the front within the last ten seconds, or null.
     */
    private String getForegroundPackage() {
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        UsageEvents events = usm.queryEvents(now - 10000, now);
        UsageEvents.Event event = new UsageEvents.Event();
        String foreground = null;
        while (events != null && events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                foreground = event.getPackageName();
            }
        }
        return foreground;
    }

    public static boolean hasUsageAccess(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * Without usage access, asks the user to grant it in the system settings; with it, starts the lock.
     */
    public void showUsageAccessDialog(Activity activity) {
        if (hasUsageAccess(activity)) {
            start(activity);
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.usage_access_title)
                .setMessage(R.string.usage_access_message)
                .setPositiveButton(R.string.confirm, new UsageAccessClickListener(activity))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
