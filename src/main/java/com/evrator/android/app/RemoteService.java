/*
 * Returns a fresh RemoteServiceStub on each bind and passes itself in, so the stub can reach its
 * context. The lifecycle callbacks only log, including the process id, and onStartCommand keeps
 * the default return value.
 */
package com.evrator.android.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class RemoteService extends Service {

    /**
     * Called from RemoteServiceStub.getServiceInfo to log which process handles the call.
     */
    public void logTestPid(){
        Log.i("myth", "Service-test-PID:" + android.os.Process.myPid());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new RemoteServiceStub(this);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("myth", "Service-create-PID:" + android.os.Process.myPid());
        Log.i("myth", "service 创建");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("myth", "service被销毁");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("myth", "service 启动");
        return super.onStartCommand(intent, flags, startId);
    }
}
