/*
 * Receives each host a subnet scan finds, then onFinished once the probes complete.
 */
package com.evrator.android.logic.lanServer;

import com.evrator.android.db.model.FileItemEntity;

public interface FileListener {
    void onFinished();

    void onFileFound(FileItemEntity fileItemEntity);
}
