/*
 * Starts the HTTP file server on creation and then puts itself into the foreground. Below API 18
 * it calls startForeground directly. Otherwise it binds AssistService, and
 * ForegroundServiceConnection starts foreground on both services, then unbinds and clears the
 * shared assistConnection field.
 */
package com.evrator.android.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.evrator.android.utils.XmpHttp.HttpFileServer;

public class PlayFileService extends Service {
    final static String TAG = PlayFileService.class.getSimpleName();

    ForegroundServiceConnection assistConnection;
    /**
     * The process id doubles as the foreground notification id for both this service and
     * AssistService.
     */
    final int processId = android.os.Process.myPid();
    /**
     * Builds a plain notification with a fixed title and text; each call returns a new one.
     */
    final Notification createNotification() {
        NotificationManager notificationManager = (NotificationManager) getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);

        Notification.Builder builder = new Notification.Builder(getApplicationContext());

        builder.setContentTitle("Bmob Test");
        builder.setContentText("Message");
        return builder.build();
    }
    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    public void bindAssistService() {
        if (Build.VERSION.SDK_INT < 18) {
            startForeground(processId, createNotification());
        } else {
            // Reuses a connection object that is still pending from an earlier call.
            if (assistConnection == null) {
                assistConnection = new ForegroundServiceConnection(this);
            }
            bindService(new Intent(this, AssistService.class), assistConnection, Service.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        HttpFileServer.getInstance().start();
        bindAssistService();
        Log.e(TAG, "onCreate: fileServerStart" );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.getInstance().i("onDestroy: service finish" );
        // the connection unbinds itself once connected, or was never bound below API 18
        if (assistConnection != null) {
            unbindService(assistConnection);
        }
        assistConnection = null;
    }
}
