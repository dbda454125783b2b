/*
 * Opens the system's usage access settings so that the user can let the app lock read the
 * foreground app.
 */
package com.evrator.android.logic.applock;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class UsageAccessClickListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    UsageAccessClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
    }
}
