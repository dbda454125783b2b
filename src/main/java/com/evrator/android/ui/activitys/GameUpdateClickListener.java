/*
 * Click handler for the game detail's update button: it records an "update" click for the game's
 * title first, then starts a download of the same vrDetail through VrDownloadLauncher.
 */
package com.evrator.android.ui.activitys;

import android.view.View;

import com.evrator.android.contentcache.VrDownloadLauncher;
import com.evrator.android.logic.StatisticsUtils;

class GameUpdateClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v){
            StatisticsUtils.getInstance().reportDetailButtonClick("game", activity.vrDetail.title, "update");
            VrDownloadLauncher.startDownload(activity.activity, activity.vrDetail);
        }

    final GameDetailActivity activity;

    GameUpdateClickListener(GameDetailActivity activity) {
        this.activity = activity;
    }
}
