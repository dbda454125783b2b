/*
 * Download button handler set in inflateExtraViews. It opens DownloadActivity through the base
 * startActivity, so the custom transition plays as it does for other launches.
 */
package com.evrator.android.ui.base;

import android.content.Intent;
import android.view.View;

import com.evrator.android.ui.activitys.DownloadActivity;

class OpenDownloadClickListener implements View.OnClickListener {
    final BaseCompatActivity activity;

    OpenDownloadClickListener(BaseCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity.activity, DownloadActivity.class));
    }
}
