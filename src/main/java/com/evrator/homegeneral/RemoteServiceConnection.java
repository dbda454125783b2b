/*
 * Keeps HomeActivity's proxy to RemoteService: set when the service is bound, cleared when it
 * goes away until the system connects it again.
 */
package com.evrator.homegeneral;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.evrator.android.app.Logger;
import com.evrator.android.ipc.ServiceProxyStub;

class RemoteServiceConnection implements ServiceConnection {
    final HomeActivity activity;

    RemoteServiceConnection(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Logger.getInstance().warnArgs("dbg", "onServiceConnected");
        activity.proxy = ServiceProxyStub.asInterface(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.proxy = null;
    }
}
