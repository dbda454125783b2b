/*
 * Receives the hosts of LanActivity's subnet scan on the scan threads and adds them to the grid,
 * before the "add PC" entry, on the main thread; the progress bar hides when the scan ends.
 */
package com.evrator.android.ui.activitys;

import android.view.View;

import com.evrator.android.db.model.FileItemEntity;
import com.evrator.android.logic.lanServer.FileListener;

import java.util.ArrayList;
import java.util.List;

class LanScanListener implements FileListener, Runnable {
    final LanActivity lanActivity;
    private final List<FileItemEntity> found = new ArrayList<>();
    private volatile boolean finished;

    LanScanListener(LanActivity lanActivity) {
        this.lanActivity = lanActivity;
    }

    @Override
    public void onFileFound(FileItemEntity fileItemEntity) {
        synchronized (found) {
            found.add(fileItemEntity);
        }
        lanActivity.runOnUiThread(this);
    }

    @Override
    public void onFinished() {
        finished = true;
        lanActivity.runOnUiThread(this);
    }

    @Override
    public void run() {
        synchronized (found) {
            for (FileItemEntity entity : found) {
                if (!lanActivity.fileItems.contains(entity)) {
                    lanActivity.fileItems.add(lanActivity.fileItems.size() - 1, entity);
                }
            }
            found.clear();
        }
        lanActivity.fileAdapter.notifyDataSetChanged();
        if (finished) {
            lanActivity.progressBar.setVisibility(View.GONE);
        }
    }
}
