/*
 * Previews an online VR or 3D video in place. The three load methods take the video URL and its
 * stereo layout (up-down VR, side-by-side VR or 3D) and play it through Android's MediaPlayer onto
 * this view's surface, as a flat picture, once the surface exists. It reports load, frame,
 * completion and error events to its OnLoadEventListener, keeps position, duration and pause
 * state across a saved instance state, and follows its activity through
 * VideoActivityLifecycleCallbacks: rendering resumes with the activity and everything shuts down
 * when it is destroyed.
 */
package com.evrator.android.ui.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.evrator.android.app.App;
import com.evrator.android.app.Logger;

import java.io.IOException;

public class EvraTorVideoView extends SurfaceView implements SurfaceHolder.Callback {
    public static final String TAG = "EvraTorVideoView";
    public static final int FORMAT_UP_DOWN_VR = 1;
    public static final int FORMAT_NORMAL_VR = 2;
    public static final int FORMAT_THREE_DIM = 3;

    /**
     * Registered with the application on creation and removed again when the activity is
     * destroyed.
     */
    final VideoActivityLifecycleCallbacks lifecycleCallbacks = new VideoActivityLifecycleCallbacks(this);
    private final Runnable frameRunnable = new VideoFrameRunnable(this);
    OnLoadEventListener loadListener;
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private SurfaceHolder surface;
    boolean isShutDown;
    boolean isVideoPause;
    /**
     * Position and duration restored from a saved state; the position is sought to once the next
     * video is prepared.
     */
    private long restoredPosition;
    private long restoredDuration;

    public EvraTorVideoView(Context context) {
        this(context, null);
    }

    public EvraTorVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        App.getInstance().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surface = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surface = null;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }

    public void setOnLoadEventListener(OnLoadEventListener listener) {
        loadListener = listener;
    }

    public void loadOnLineUpDownVrVideo(String url) throws IOException {
        load(url, FORMAT_UP_DOWN_VR);
    }

    public void loadOnLineNormalVrVideo(String url) throws IOException {
        load(url, FORMAT_NORMAL_VR);
    }

    public void loadOnLineThreeDimVideo(String url) throws IOException {
        load(url, FORMAT_THREE_DIM);
    }

    private void load(String url, int format) throws IOException {
        shutDownMedia();
        Logger.getInstance().debug(TAG, "load format " + format + ": " + url);
        VideoPlayerEventListener events = new VideoPlayerEventListener(this);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(events);
        mediaPlayer.setOnCompletionListener(events);
        mediaPlayer.setOnErrorListener(events);
        mediaPlayer.setDisplay(surface);
        mediaPlayer.setDataSource(url);
        mediaPlayer.prepareAsync();
    }

    /**
     * Seeks to a restored position, starts playing and starts the frame reports.
     */
    final void onPlayerPrepared() {
        prepared = true;
        if (restoredPosition > 0) {
            mediaPlayer.seekTo((int) restoredPosition);
            restoredPosition = 0;
        }
        playVideo();
        resumeRendering();
        if (loadListener != null) {
            loadListener.onLoadSuccess();
        }
    }

    public boolean isInits() {
        return prepared;
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    public void playVideo() {
        if (prepared) {
            mediaPlayer.start();
            isVideoPause = false;
        }
    }

    public void pauseVideo() {
        if (isPlaying()) {
            mediaPlayer.pause();
            isVideoPause = true;
        }
    }

    public void seekTo(long position) {
        if (prepared) {
            mediaPlayer.seekTo((int) position);
        }
    }

    /**
     * In milliseconds; before a video is prepared, the restored values are returned.
     */
    public long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : restoredPosition;
    }

    public long getDuration() {
        return prepared ? mediaPlayer.getDuration() : restoredDuration;
    }

    public void onRestoreState(Bundle state) {
        restoredPosition = state.getLong("progressTime");
        restoredDuration = state.getLong("videoDuration");
        isVideoPause = state.getBoolean("isPaused");
    }

    /**
     * Stops the frame reports and pauses playback, since nothing is shown while rendering is
     * paused.
     */
    public void pauseRendering() {
        removeCallbacks(frameRunnable);
        pauseVideo();
    }

    public void resumeRendering() {
        removeCallbacks(frameRunnable);
        post(frameRunnable);
    }

    /**
     * Releases the player; a later load creates a new one.
     */
    public void shutDownMedia() {
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void shutdown() {
        removeCallbacks(frameRunnable);
        shutDownMedia();
        isShutDown = true;
    }
}
