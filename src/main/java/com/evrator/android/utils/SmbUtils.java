package com.evrator.android.utils;

public class SmbUtils {

    private static final String TAG = SmbUtils.class.getSimpleName();

    public static String toSmbUrl(String ip) {
        String addr = ip;

        if (!addr.startsWith("smb://")) {
            addr = "smb://" + addr + "/";
        }

        return addr;
    }

    public static boolean isSupportedFileName(String filename) {
        if (filename == null) {
            return false;
        }

        // Lowercasing makes "Movie.MP4" match on "mp4".
        filename = filename.toLowerCase();

        int lastDotPos = filename.lastIndexOf(".");
        // A leading dot, as in ".nomedia", counts as no extension. A trailing dot gives an empty
        // extension.
        if (lastDotPos == -1 || lastDotPos == 0) {
            // no extension, or a hidden file
            return false;
        } else {
            final String extension = filename.substring(filename.lastIndexOf(".") + 1);
            return isSupportedExtension(extension);
        }
    }

    public static boolean isSmbUrl(String url) {
        if (url != null && url.startsWith("smb://")) {
            return true;
        }

        return false;
    }

    public static boolean isSupportedExtension(final String extension) {

        // A new list is built on every call.
        SmbExtensionList smbExtensionList = new SmbExtensionList();

        return smbExtensionList.contains(extension);

    }
}
