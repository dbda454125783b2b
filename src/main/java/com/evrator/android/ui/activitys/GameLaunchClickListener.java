/*
 * Click handler that starts the game's installed app through AppLauncher using the detail's
 * package name, then records a "launch" detail-button click for the game's title in the
 * statistics.
 */
package com.evrator.android.ui.activitys;

import android.view.View;

import com.evrator.android.logic.StatisticsUtils;
import com.evrator.android.utils.AppLauncher;

class GameLaunchClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            AppLauncher.launchAppAndRecord(activity.activity, activity.vrDetail.packageName);
            StatisticsUtils.getInstance().reportDetailButtonClick("game", activity.vrDetail.title, "launch");
        }

    final GameDetailActivity activity;

    GameLaunchClickListener(GameDetailActivity activity) {
        this.activity = activity;
    }
}
