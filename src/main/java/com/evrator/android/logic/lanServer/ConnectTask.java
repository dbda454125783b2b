/*
 * Runs the SMB logon for a LanServer off the calling thread and reports the outcome once through
 * ConnectCallback.
 */
package com.evrator.android.logic.lanServer;

import android.util.Log;

import java.io.IOException;
import java.net.UnknownHostException;

import jcifs.UniAddress;
import jcifs.smb.SmbException;
import jcifs.smb.SmbSession;

class ConnectTask implements Runnable {
    final LanServer server;
    final ConnectCallback callback;

    ConnectTask(LanServer server, ConnectCallback callback) {
        this.server = server;
        this.callback = callback;
    }

    @Override
    public void run() {
        IOException ex;
        try {
            SmbSession.logon(UniAddress.getByName(server.host), server.auth);
        } catch (UnknownHostException | SmbException e) {
            ex = e;
            Log.e(LanServer.TAG, "run: " + ex.getMessage());
            ex.printStackTrace();
            callback.onConnected(false);
            return;
        }
        // The callback fires before the server is saved through FileObjectStore.
        callback.onConnected(true);
        server.register();
    }
}
