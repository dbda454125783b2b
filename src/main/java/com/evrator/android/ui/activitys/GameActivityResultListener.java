/*
 * Activity-result handler for the game detail screen that, after a successful result for request
 * code 1000, records the purchase, starts the download and refreshes the download button.
 */
package com.evrator.android.ui.activitys;

import android.app.Activity;
import android.content.Intent;

import com.evrator.android.contentcache.VrDownloadLauncher;
import com.evrator.android.logic.StatisticsUtils;
import com.evrator.android.ui.base.ActivityResultCallback;
import com.evrator.android.utils.purchase.PurchaseManager;

class GameActivityResultListener implements ActivityResultCallback {
        @Override
        public void onResult(int requestCode, int resultCode, final Intent data) {
            // Runs before the result check, so the empty view is hidden even when the result is
            // cancelled or failed.
            activity.hideEmpty();

            if (resultCode != Activity.RESULT_OK) {
                return;
            }

            // Request codes other than 1000 match no case and are ignored, even with RESULT_OK.
            switch (requestCode) {
                case 1000:
                    PurchaseManager.getInstance().addGoods(activity.vrDetail.contentId, activity.vrDetail.subid, activity.vrDetail.pixel);
                    VrDownloadLauncher.startDownload(activity.activity, activity.vrDetail);
                    StatisticsUtils.getInstance().reportDownloadCreate(activity.vrDetail.contentId, "detail");
                    activity.updateDownloadButton();
                    break;
            }
        }

    final GameDetailActivity activity;

    GameActivityResultListener(GameDetailActivity activity) {
        this.activity = activity;
    }
}
