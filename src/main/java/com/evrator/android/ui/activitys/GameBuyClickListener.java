/*
 * Buy button of a GameDetailActivity: orders the game for the signed-in user; the order then opens
 * the cashier.
 */
package com.evrator.android.ui.activitys;

import android.view.View;

import com.evrator.android.logic.StatisticsUtils;
import com.evrator.android.logic.login.LoginHelper;

class GameBuyClickListener implements View.OnClickListener {
    final GameDetailActivity activity;

    GameBuyClickListener(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatisticsUtils.getInstance().reportDetailButtonClick("game", activity.vrDetail.title, "buy");
        activity.buyGoods(LoginHelper.getUserId(), activity.vrDetail.contentId, activity.vrDetail.subid,
                activity.vrDetail.pixel);
    }
}
