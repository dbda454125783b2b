/*
 * Advances the banner one page each time it handles message 1000, then schedules the same message
 * again after the banner's interval, forming a repeating auto-scroll loop.
 */
package com.evrator.android.ui.widget;

import android.os.Handler;
import android.os.Message;

class AutoScrollHandlerCallback implements Handler.Callback {
    final FlyBanner banner;

    AutoScrollHandlerCallback(FlyBanner banner) {
        this.banner = banner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1000) {
            ++banner.currentIndex;
            banner.viewPager.setCurrentItem(banner.currentIndex);
            banner.autoScrollHandler.scheduleNext(1000, banner.interval);
        }
        // Returning false lets the Handler's own handleMessage also run for this message.
        return false;
    }
}
