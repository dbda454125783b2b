/*
 * Answers HomeActivity's queued Unity requests on the main thread: what 0 (GET_CONTENT) sends the
 * content state, 2 (GET_LOCAL) the local media list, 1 (EXIT_APP) quits.
 */
package com.evrator.homegeneral;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MainHandler extends Handler {
    final HomeActivity activity;

    MainHandler(HomeActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case HomeActivity.GET_CONTENT:
                activity.getVrContentReturn((UnityRequest) msg.obj);
                break;
            case HomeActivity.EXIT_APP:
                activity.quit();
                break;
            case HomeActivity.GET_LOCAL:
                activity.getLocalResReturn((UnityRequest) msg.obj);
                break;
        }
    }
}
