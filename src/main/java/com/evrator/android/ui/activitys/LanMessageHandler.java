/*
 * A Handler callback that unpacks a LanActivity message bundle and passes its parcelable list,
 * path, name and flag to LanActivity.showFiles, using the key names the activity holds.
 */
package com.evrator.android.ui.activitys;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class LanMessageHandler implements Handler.Callback {

    final LanActivity lanActivity;

    LanMessageHandler(LanActivity lanActivity) {
        this.lanActivity = lanActivity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only messages whose what equals sessionCode are used; returning false still lets the
        // Handler's own handleMessage run.
        if (msg.what == this.lanActivity.sessionCode) {
            Bundle bundle = msg.getData();
            this.lanActivity.showFiles(bundle.getParcelableArrayList(this.lanActivity.dataKey), bundle.getString(this.lanActivity.pathKey), bundle.getString(this.lanActivity.nameKey), bundle.getBoolean(this.lanActivity.bugKey));
        }
        return false;
    }
}
