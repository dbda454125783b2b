/*
 * Error-view click handler for BaseCompatActivity: without a network it opens the system settings
 * screen, otherwise it calls the activity's onRetry, which by default shows the empty view.
 */
package com.evrator.android.ui.base;

import android.content.Intent;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import com.evrator.android.utils.ConnectivityUtils;

class SettingsOrRetryClickListener implements View.OnClickListener {
    final BaseCompatActivity activity;

    SettingsOrRetryClickListener(BaseCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.e(activity.tag, "onClick: ");
        if (!ConnectivityUtils.isNetworkAvailable(activity.activity)) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        } else {
            activity.onRetry();
        }
    }
}
