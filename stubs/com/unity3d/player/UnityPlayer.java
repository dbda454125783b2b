/*
 * Stands in for the Unity engine's player view (com.unity3d.player.UnityPlayer). The engine is
 * not rebuilt: the view is empty, takes no input, and its lifecycle calls do nothing.
 * UnitySendMessage, by which the app answers the Unity scene, logs the target object, method and
 * message under the tag "Unity" so that the answers can be read.
 */
package com.unity3d.player;

import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public UnityPlayer(ContextWrapper context) {
        super(context);
    }

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", "UnitySendMessage " + gameObject + " " + methodName + " " + message);
    }

    public boolean injectEvent(InputEvent event) {
        return false;
    }

    public void configurationChanged(Configuration configuration) {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void quit() {
    }
}
