/*
 * Maps extensions, dot included, to MIME types ahead of the platform map. Matching is exact and
 * case-sensitive; the last matching row wins, and no match returns null.
 */
package com.evrator.android.scan;

public class CustomMimeTable {
    private static final String[][] MIME_TABLE;

    static {
        String[][] strArr = new String[1][];
        strArr[0] = new String[]{".czvr", "video/mp4"};
        MIME_TABLE = strArr;
    }

    public static String findMimeType(String extension) {
        String result = null;
        for (int i = 0; i < MIME_TABLE.length; i++) {
            if (extension.equals(MIME_TABLE[i][0])) {
                result = MIME_TABLE[i][1];
            }
        }
        return result;
    }
}
