/*
 * Holds the play request that a VR home picks up when it starts: the request type (3 = a content
 * id with its path, 1 = a file path or URI), the id or path, and the path. It is kept in the
 * default shared preferences under the PLAY_* keys, where the Unity scene reads it through
 * HomeActivity.getSPValue and the external home app through RemoteService.
 */
package com.evrator.homegeneral;

import android.content.Context;
import android.preference.PreferenceManager;

import com.evrator.android.app.Logger;

public class PlayTaskManager {
    public static final String PLAY_TYPE = "play_type";
    public static final String PLAY_CONTENT = "play_content";
    public static final String PLAY_PATH = "play_path";

    private static PlayTaskManager instance;

    public static synchronized PlayTaskManager getInstance() {
        if (instance == null) {
            instance = new PlayTaskManager();
        }
        return instance;
    }

    public void setPlayTask(Context context, int type, String content, String path) {
        Logger.getInstance().d("setPlayTask " + type + " " + content + " " + path);
        PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit()
                .putString(PLAY_TYPE, String.valueOf(type))
                .putString(PLAY_CONTENT, content)
                .putString(PLAY_PATH, path)
                .commit();
    }
}
