/*
 * Background thread that ends a subnet scan. It waits on the scan latch, reopens scanning, then
 * notifies the listener.
 */
package com.evrator.android.logic.lanServer;

import android.util.Log;

import java.util.concurrent.CountDownLatch;

class LatchWaiter extends Thread {
    private final CountDownLatch latch;
    private FileListener listener;

    public LatchWaiter(CountDownLatch latch, FileListener listener) {
        this.latch = latch;
        this.listener = listener;
    }

    public void run() {
        try {
            latch.await();
            // Reset before onFinished, so the listener may start a new scan from inside that
            // callback.
            LanServer.available = true;
            listener.onFinished();
            Log.e("lat", "run: nofity");
        } catch (InterruptedException e) {
            e.printStackTrace();
            Log.e("lat", "interrupt");
        }
    }
}
