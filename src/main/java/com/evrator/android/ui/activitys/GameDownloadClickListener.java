/*
 * Click handler for the game detail's download button: it always records the click, starts a
 * download only when the item is free or already delivered, and then schedules a button refresh.
 */
package com.evrator.android.ui.activitys;

import android.os.Handler;
import android.view.View;

import com.evrator.android.contentcache.VrDownloadLauncher;
import com.evrator.android.logic.StatisticsUtils;
import com.evrator.android.utils.PriceFormatter;
import com.evrator.android.utils.purchase.PurchaseManager;

class GameDownloadClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            StatisticsUtils.getInstance().reportDetailButtonClick("game", activity.vrDetail.title, "download");

            // Paid content that PurchaseManager has not delivered for activity.contentId stops
            // here, with no download and no refresh.
            if (!PriceFormatter.isFree(activity.vrDetail.pay)
                    && !PurchaseManager.getInstance().isDelivered(activity.contentId)) {
                return;
            }

            VrDownloadLauncher.startDownload(activity.activity, activity.vrDetail);

            // update download button after a short delay
            new Handler().postDelayed(new GameDownloadDelayTask(this), 800);
        }

    final GameDetailActivity activity;

    GameDownloadClickListener(GameDetailActivity activity) {
        this.activity = activity;
    }
}
