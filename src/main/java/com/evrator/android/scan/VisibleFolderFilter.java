/*
 * Accepts directories whose names do not start with a dot; regular files are always rejected.
 * These are the folders that ScanManager walks for covers.
 */
package com.evrator.android.scan;

import java.io.File;
import java.io.FileFilter;

final class VisibleFolderFilter implements FileFilter {
    VisibleFolderFilter() {
    }

    public boolean accept(File p) {
        return p.isDirectory() && !p.getName().startsWith(".");
    }
}
