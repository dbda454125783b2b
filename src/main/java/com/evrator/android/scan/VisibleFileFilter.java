/*
 * Accepts regular files whose names do not start with a dot; directories are always rejected.
 */
package com.evrator.android.scan;

import java.io.File;
import java.io.FileFilter;

final class VisibleFileFilter implements FileFilter {
    VisibleFileFilter() {
    }

    public boolean accept(File p) {
        String name = p.getName();
        return p.isFile() && !name.startsWith(".");
    }
}
