/*
 * Click handler that records an "install" click for the game's title and then hands the file path
 * of the VrContent it was built with to AppLauncher.installApk.
 */
package com.evrator.android.ui.activitys;

import android.view.View;

import com.evrator.android.db.model.VrContent;
import com.evrator.android.logic.StatisticsUtils;
import com.evrator.android.utils.AppLauncher;

class GameInstallClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            StatisticsUtils.getInstance().reportDetailButtonClick("game", activity.vrDetail.title, "install");
            // The path comes from the VrContent fixed at construction, so each listener instance
            // always installs that one file.
            AppLauncher.installApk(v.getContext(), content.getFilePath());
        }

    final GameDetailActivity activity;
    final VrContent content;

    GameInstallClickListener(GameDetailActivity activity, VrContent content) {
        this.activity = activity;
        this.content = content;
    }
}
