/*
 * Orders files by name, ignoring case, for the folder listings of FileListLoader.
 */
package com.evrator.android.scan;

import java.io.File;
import java.util.Comparator;

final class FileComparator implements Comparator<File> {
    FileComparator() {
    }

    public int compare(File f1, File f2) {
        return f1.getName().toLowerCase().compareTo(f2.getName().toLowerCase());
    }
}
