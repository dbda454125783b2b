/*
 * Shows a static LAN-sharing help page with its own layout and title and no data to load; start
 * launches it and reports the WLAN-shared intro view to statistics.
 */
package com.evrator.android.ui.activitys;

import android.content.Context;
import android.content.Intent;

import com.evrator.android.R;
import com.evrator.android.logic.StatisticsUtils;
import com.evrator.android.ui.base.BaseCompatActivity;

public class LanHelpActivity extends BaseCompatActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, LanHelpActivity.class));
        StatisticsUtils.getInstance().reportWlanSharedIntro();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lan_help;
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.help_tips));
    }

    @Override
    public void initData() {

    }
}
