/*
 * Accepts only regular files whose resolved MIME type contains "video"; ScanManager uses it to
 * pick the files a cover holds.
 */
package com.evrator.android.scan;

import java.io.File;
import java.io.FileFilter;

class ContentFileFilter implements FileFilter {
    final ScanManager manager;

    ContentFileFilter(ScanManager manager) {
        this.manager = manager;
    }

    public boolean accept(File f) {
        return f.isFile() && this.manager.isVideoFile(f);
    }
}
