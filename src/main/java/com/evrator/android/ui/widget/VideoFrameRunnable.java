/*
 * Stands in for the renderer's frame callback: while a video is loaded it posts itself every
 * FRAME_INTERVAL milliseconds and, when the video plays, reports a new frame to the view's
 * listener.
 */
package com.evrator.android.ui.widget;

class VideoFrameRunnable implements Runnable {
    static final long FRAME_INTERVAL = 500;
    final EvraTorVideoView videoView;

    VideoFrameRunnable(EvraTorVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void run() {
        if (videoView.isPlaying() && videoView.loadListener != null) {
            videoView.loadListener.onNewFrame();
        }
        if (videoView.isInits()) {
            videoView.postDelayed(this, FRAME_INTERVAL);
        }
    }
}
