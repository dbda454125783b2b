/*
 * Connection that PlayFileService uses on API 18 and up. Once AssistService is bound, it starts
 * foreground on both services with the same id and stops AssistService's foreground with its
 * notification removed. It then unbinds and clears PlayFileService.assistConnection.
 */
package com.evrator.android.app;

import android.app.Service;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

class ForegroundServiceConnection implements ServiceConnection {
    final PlayFileService service;

    ForegroundServiceConnection(PlayFileService playFileService) {
        service = playFileService;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder serviceBinder) {
        Log.d(PlayFileService.TAG, "MyService: onServiceConnected");
        // The cast holds only for a same-process bind to AssistService, whose onBind returns an
        // AssistBinder.
        AssistBinder binder = (AssistBinder) serviceBinder;
        Service assistService = binder.getService();
        service.startForeground(service.processId, service.createNotification());
        assistService.startForeground(service.processId, service.createNotification());
        assistService.stopForeground(true);
        service.unbindService(service.assistConnection);
        service.assistConnection = null;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.d(PlayFileService.TAG, "MyService: onServiceDisconnected");
    }
}
