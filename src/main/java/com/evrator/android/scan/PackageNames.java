/*
 * Gives display names for folder paths. A row matches when the path contains its first column; the
 * last matching row's second column wins, and no match gives null.
 */
package com.evrator.android.scan;

public class PackageNames {
    public static final String[][] NAME_TABLE;

    static {
        String[][] strArr = new String[1][];
        strArr[0] = new String[]{"com.chengzivr.android", "橙子VR"};
        NAME_TABLE = strArr;
    }

    public static String findDisplayName(String path) {
        String result = null;
        for (int i = 0; i < NAME_TABLE.length; i++) {
            if (path.contains(NAME_TABLE[i][0])) {
                result = NAME_TABLE[i][1];
            }
        }
        return result;
    }
}
