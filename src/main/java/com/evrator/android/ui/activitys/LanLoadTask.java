/*
 * Lists one SMB folder for LanActivity. Posted to the main thread, it moves itself to a thread
 * of its own for the listing, then sends the result (list, path, name, failure flag) to the
 * activity's handler, whose LanMessageHandler shows it.
 */
package com.evrator.android.ui.activitys;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import com.evrator.android.app.Logger;
import com.evrator.android.db.model.FileItemEntity;

import java.util.ArrayList;
import java.util.List;

class LanLoadTask implements Runnable {
    final LanActivity lanActivity;
    final String path;
    final String name;

    LanLoadTask(LanActivity lanActivity, String path, String name) {
        this.lanActivity = lanActivity;
        this.path = path;
        this.name = name;
    }

    @Override
    public void run() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(this).start();
            return;
        }
        List<FileItemEntity> list = null;
        try {
            list = lanActivity.lanServer.listPath(path);
        } catch (Exception e) {
            Logger.getInstance().e("listPath " + path + ": " + e);
        }
        Bundle data = new Bundle();
        data.putParcelableArrayList(lanActivity.dataKey, list == null ? null : new ArrayList<FileItemEntity>(list));
        data.putString(lanActivity.pathKey, path);
        data.putString(lanActivity.nameKey, name);
        // a failed listing leaves the screen as it is
        data.putBoolean(lanActivity.bugKey, list == null);
        Message msg = Message.obtain();
        msg.what = lanActivity.sessionCode;
        msg.setData(data);
        lanActivity.threadRunner.sendMessage(msg);
    }
}
