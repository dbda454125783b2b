/*
 * The video file extensions (lower case, no dot) that LAN browsing treats as playable media;
 * SmbUtils builds one for each check.
 */
package com.evrator.android.utils;

import java.util.ArrayList;
import java.util.Arrays;

class SmbExtensionList extends ArrayList<String> {
    SmbExtensionList() {
        super(Arrays.asList("mp4", "mkv", "avi", "mov", "wmv", "flv", "rmvb", "rm", "3gp", "m4v", "ts",
                "mpg", "mpeg", "webm", "czvr"));
    }
}
