/*
 * Follows the in-place preview of a VideoDetailActivity: once the video plays, the play options
 * and cover are hidden, the seek bar spans the duration and the play box is checked; each frame
 * moves the seek bar and time text; at the end or on an error the box is unchecked and the play
 * options come back, an error also with a play-failed toast.
 */
package com.evrator.android.ui.activitys;

import com.evrator.android.R;
import com.evrator.android.ui.widget.OnLoadEventListener;
import com.evrator.android.utils.ToastUtils;

class VideoDetailPlayerListener extends OnLoadEventListener {
    final VideoDetailActivity activity;

    VideoDetailPlayerListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadSuccess() {
        activity.setPlayOptionsVisible(false);
        activity.setPlayingSilently(true);
        activity.progressBar.setMax((int) activity.videoView.getDuration());
        activity.updateProgressText();
    }

    @Override
    public void onNewFrame() {
        activity.progressBar.setProgress((int) activity.videoView.getCurrentPosition());
        activity.updateProgressText();
    }

    @Override
    public void onCompletion() {
        activity.setPlayingSilently(false);
        activity.setPlayOptionsVisible(true);
    }

    @Override
    public void onLoadError(String errorMessage) {
        ToastUtils.showToast(R.string.play_failed);
        activity.setPlayingSilently(false);
        activity.setPlayOptionsVisible(true);
    }
}
