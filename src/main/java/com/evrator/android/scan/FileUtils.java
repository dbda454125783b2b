/*
 * Holds the shared file comparator and filters, plus the extension and MIME helpers that
 * ScanManager builds on.
 */
package com.evrator.android.scan;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileFilter;
import java.util.Comparator;

public class FileUtils {
    public static Comparator<File> NAME_COMPARATOR = new FileComparator();
    public static FileFilter VISIBLE_FILTER = new VisibleFileFilter();
    public static FileFilter FOLDER_FILTER = new VisibleFolderFilter();

    /**
     * Example: "Clip.MP4" yields the lookup key "mp4"; a name with no dot yields
     * "application/octet-stream", and an extension unknown to MimeTypeMap yields null.
     */
    public static String getMimeType(File file) {
        String extension = getExtension(file.getName());
        if (extension.length() > 0) {
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1).toLowerCase());
        }
        return "application/octet-stream";
    }

    /**
     * Cuts at the last dot, so "a.b.mkv" gives ".mkv"; no dot gives "" and null gives null.
     */
    public static String getExtension(String uri) {
        if (uri == null) {
            return null;
        }
        int dot = uri.lastIndexOf(".");
        if (dot >= 0) {
            return uri.substring(dot);
        }
        return "";
    }
}
