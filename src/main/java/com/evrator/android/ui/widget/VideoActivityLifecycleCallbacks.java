/*
 * Ties a EvraTorVideoView to the lifecycle of the activity that hosts it. Every callback fires for
 * every activity in the application, so each one first checks that the activity equals the view's
 * context. On resume it restarts rendering, and on save it records position, duration and pause
 * state. On destroy it unregisters the view's listener, then pauses rendering and shuts the view
 * down unless isShutDown is already set.
 */
package com.evrator.android.ui.widget;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.evrator.android.app.App;

class VideoActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    final EvraTorVideoView videoView;

    VideoActivityLifecycleCallbacks(EvraTorVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Log.e(EvraTorVideoView.TAG, "onActivityCreated: " + activity.getComponentName().toString());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The equality holds only when the view's context is the activity itself, not a wrapper
        // around it.
        if (activity.equals((videoView.getContext()))) {
            Log.e(EvraTorVideoView.TAG, "onActivityCreated:  equal activity ");
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity.equals(videoView.getContext())) {
            // Skips resuming a view that has already been shut down.
            if (!videoView.isShutDown) {
                Log.e(EvraTorVideoView.TAG, "onActivityResumed: ");
                videoView.resumeRendering();
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Log.e(EvraTorVideoView.TAG, "onActivitySaveInstanceState: " + activity.getComponentName().toString());
        if (activity.equals(videoView.getContext())) {
            // The three values go into the activity's own saved-instance bundle under these keys.
            outState.putLong("progressTime", videoView.getCurrentPosition());
            outState.putLong("videoDuration", videoView.getDuration());
            outState.putBoolean("isPaused", videoView.isVideoPause);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.e(EvraTorVideoView.TAG, "onActivityDestroyed() called with: activity = [" + activity + "]");
        if (activity.equals(videoView.getContext())) {
            // Removes videoView.lifecycleCallbacks; this object stops receiving callbacks only if it
            // is that registered listener.
            App.getInstance().unregisterActivityLifecycleCallbacks(videoView.lifecycleCallbacks);
            Log.e(EvraTorVideoView.TAG, "onActivityDestroyed: ");
            if (!videoView.isShutDown) {
                videoView.pauseRendering();
                videoView.shutdown();
            }
        }
    }
}
