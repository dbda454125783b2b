/*
 * Bound-only helper service: each bind returns an AssistBinder wrapping this instance, which
 * ForegroundServiceConnection uses to start and then stop foreground on it; otherwise it only
 * logs.
 */
package com.evrator.android.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class AssistService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        Log.d("wxx", "AssistService: onBind()");
        return new AssistBinder(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("wxx", "AssistService: onDestroy()");
    }

}
