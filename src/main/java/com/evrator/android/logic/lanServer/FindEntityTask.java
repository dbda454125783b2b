/*
 * Probes one scan address on the pool. It resolves the address to an entity, reports any hit to
 * the listener, then counts down the scan latch so LatchWaiter can tell when every probe has run.
 */
package com.evrator.android.logic.lanServer;

import android.util.Log;

import com.evrator.android.db.model.FileItemEntity;
import com.evrator.android.utils.NetworkUtils;

final class FindEntityTask implements Runnable {

    final long index;
    final FileListener listener;

    FindEntityTask(long index, FileListener listener) {
        this.index = index;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            Log.e(LanServer.TAG, "run:  find->" + NetworkUtils.longToIp(index));
            FileItemEntity entity = LanServer.entityForIndex(index);
            // Addresses with no NetBIOS answer yield null and are not reported.
            if (entity != null) {
                Log.e(LanServer.TAG, "run: new one" + entity);
                listener.onFileFound(entity);
            }
            LanServer.latch.countDown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
