/*
 * Seek bar of a VideoDetailActivity: a drag by the user moves the preview to that position and
 * updates the time text.
 */
package com.evrator.android.ui.activitys;

import android.widget.SeekBar;

class VideoDetailSeekListener implements SeekBar.OnSeekBarChangeListener {
    final VideoDetailActivity activity;

    VideoDetailSeekListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            activity.videoView.seekTo(progress);
            activity.updateProgressText();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
