/*
 * Image-load callback that, once the game icon loads, sets a blurred version of that drawable as
 * the background of the activity's developerRow; failed or null results change nothing.
 */
package com.evrator.android.ui.activitys;

import android.graphics.drawable.Drawable;

import com.evrator.android.logic.ImageLoadCallback;
import com.evrator.android.utils.BlurUtil;

class GameIconLoadListener implements ImageLoadCallback {
        @Override
        public void onResult(boolean success, Drawable d) {
            if (!success || d == null) return;
            BlurUtil.setBlurredBackground(d, activity.developerRow);
        }

    final GameDetailActivity activity;

    GameIconLoadListener(GameDetailActivity activity) {
        this.activity = activity;
    }
}
