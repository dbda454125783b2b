/*
 * Play/pause box of a VideoDetailActivity: checking it plays the preview in place, unchecking it
 * pauses the preview.
 */
package com.evrator.android.ui.activitys;

import android.widget.CompoundButton;

class VideoDetailCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final VideoDetailActivity activity;

    VideoDetailCheckedListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.playPreview();
        } else {
            activity.videoView.pauseVideo();
        }
    }
}
