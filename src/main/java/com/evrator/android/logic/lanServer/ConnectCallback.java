/*
 * Receives the single result of a LanServer.connect logon attempt, on its worker thread.
 */
package com.evrator.android.logic.lanServer;

public interface ConnectCallback {
    void onConnected(boolean successful);
}
