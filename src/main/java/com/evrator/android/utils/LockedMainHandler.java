/*
 * Handler locked to the main looper, whichever thread creates it or posts to it: runnables posted
 * from worker threads run on the UI thread, and messages go to the optional callback there.
 */
package com.evrator.android.utils;

import android.os.Handler;
import android.os.Looper;

public class LockedMainHandler extends Handler {

    public LockedMainHandler() {
        super(Looper.getMainLooper());
    }

    public LockedMainHandler(Handler.Callback callback) {
        super(Looper.getMainLooper(), callback);
    }
}
