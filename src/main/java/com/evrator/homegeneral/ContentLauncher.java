/*
 * Starts playing what HomeActivity was opened with: it hands the request (3 = content id and
 * path, 1 = URI) to PlayTaskManager, from which the Unity scene reads it.
 */
package com.evrator.homegeneral;

import android.content.Context;

public class ContentLauncher {
    private static ContentLauncher instance;

    public static synchronized ContentLauncher getInstance() {
        if (instance == null) {
            instance = new ContentLauncher();
        }
        return instance;
    }

    public void launch(Context context, int type, String content, String path) {
        PlayTaskManager.getInstance().setPlayTask(context, type, content, path);
    }
}
