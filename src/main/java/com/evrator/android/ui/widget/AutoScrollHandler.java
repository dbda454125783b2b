/*
 * Main-thread handler of FlyBanner's auto-scroll loop; scheduleNext queues the one pending tick.
 */
package com.evrator.android.ui.widget;

import android.os.Handler;
import android.os.Looper;

class AutoScrollHandler extends Handler {

    AutoScrollHandler(Handler.Callback callback) {
        super(Looper.getMainLooper(), callback);
    }

    void scheduleNext(int what, long delayMillis) {
        removeMessages(what);
        sendEmptyMessageDelayed(what, delayMillis);
    }
}
