/*
 * Ends the splash: message 0 opens MainTabActivity and finishes the splash screen.
 */
package com.evrator.android.ui.activitys;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {
    final SplashActivity activity;

    SplashHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            activity.startActivity(new Intent(activity, MainTabActivity.class));
            activity.finish();
        }
    }
}
