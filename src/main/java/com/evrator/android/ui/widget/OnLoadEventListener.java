/*
 * Receives the playback events of an EvraTorVideoView: the video is prepared and playing, it failed
 * to load, a new frame time has passed while playing, and it played to the end. Every method does
 * nothing here; a subclass overrides the events it needs.
 */
package com.evrator.android.ui.widget;

public class OnLoadEventListener {

    public void onLoadSuccess() {
    }

    public void onLoadError(String errorMessage) {
    }

    public void onNewFrame() {
    }

    public void onCompletion() {
    }
}
