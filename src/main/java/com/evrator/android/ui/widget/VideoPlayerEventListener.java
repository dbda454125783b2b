/*
 * Passes the MediaPlayer's prepared, completion and error events of an EvraTorVideoView to the
 * view, which updates its state and tells its OnLoadEventListener.
 */
package com.evrator.android.ui.widget;

import android.media.MediaPlayer;

class VideoPlayerEventListener implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {
    final EvraTorVideoView videoView;

    VideoPlayerEventListener(EvraTorVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        videoView.onPlayerPrepared();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        videoView.isVideoPause = true;
        if (videoView.loadListener != null) {
            videoView.loadListener.onCompletion();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        videoView.shutDownMedia();
        if (videoView.loadListener != null) {
            videoView.loadListener.onLoadError("what=" + what + " extra=" + extra);
        }
        return true;
    }
}
