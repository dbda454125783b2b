/*
 * Routes a tap on one of MineFragment's menu cards, by grid position, to a screen or a toast, then
 * reports the tap. Positions follow the card order built in MineFragment.initViews.
 */
package com.evrator.android.ui.fragments;

import android.content.Intent;
import android.view.View;

import com.evrator.android.R;
import com.evrator.android.logic.StatisticsUtils;
import com.evrator.android.logic.login.LoginHelper;
import com.evrator.android.ui.activitys.LanActivity;
import com.evrator.android.ui.adapter.base.OnItemClickListener;
import com.evrator.android.ui.base.CommonActivity;
import com.evrator.android.utils.ToastUtils;

class MineMenuClickListener implements OnItemClickListener {

    final MineFragment owner;

    MineMenuClickListener(MineFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int position, View itemView) {
        switch (position) {
            case 0: {
                // Only this card checks login; logged-out users get a toast instead.
                if(LoginHelper.isLoggedIn()) {
                    CommonActivity.start(owner.getContext(), GameListFragment.class.getName());
                } else {
                    ToastUtils.showToast(R.string.login_first);
                }
            }
            break;
            case 1: {
                CommonActivity.start(owner.getContext(), OculusSettingsFragment.class.getName());
                break;
            }
            case 2: {
                // Card 2 opens nothing and only shows a toast.
                ToastUtils.showToast(R.string.unopened);
                break;
            }
            case 3: {
                CommonActivity.start(owner.getContext(), SettingsFragment.class.getName());
                break;
            }
            case 4: {
                // Opens LanActivity directly rather than through CommonActivity.
                owner.startActivity(new Intent(owner.context, LanActivity.class));
            }
            break;
            case 5:
                CommonActivity.start(owner.getContext(), AppLockFragment.class.getName());
                break;
        }

        // Runs for every position, including ones with no case, and reports it 1-based: position 0
        // is sent as 1.
        StatisticsUtils.getInstance().reportPanelClick(position+1);
    }
}
