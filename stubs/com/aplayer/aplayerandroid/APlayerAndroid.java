/*
 * Stands in for APlayer's player (com.aplayer.aplayerandroid.APlayerAndroid), which the Unity
 * scene creates and hands to the app so that the app hears its events. The player is not rebuilt:
 * it keeps the listeners it is given and plays nothing.
 */
package com.aplayer.aplayerandroid;

public class APlayerAndroid {
    private OnBufferListener bufferListener;
    private OnOpenSuccessListener openSuccessListener;
    private OnPlayStateChangeListener playStateChangeListener;
    private OnSeekCompleteListener seekCompleteListener;
    private OnShowSubtitleListener showSubtitleListener;

    public void setOnBufferListener(OnBufferListener listener) {
        bufferListener = listener;
    }

    public void setOnOpenSuccessListener(OnOpenSuccessListener listener) {
        openSuccessListener = listener;
    }

    public void setOnPlayStateChangeListener(OnPlayStateChangeListener listener) {
        playStateChangeListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    public void setOnShowSubtitleListener(OnShowSubtitleListener listener) {
        showSubtitleListener = listener;
    }

    public interface OnBufferListener {
        void onBuffer(int progress);
    }

    public interface OnOpenSuccessListener {
        void onOpenSuccess();
    }

    public interface OnPlayStateChangeListener {
        void onPlayStateChange(int newState, int oldState);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    public interface OnShowSubtitleListener {
        void OnShowSubtitle(String subtitle);
    }
}
