/*
 * Scales a byte count by a power of 1024 and formats the scaled float together with the unit
 * string chosen for that scale.
 */
package com.evrator.android.download.format;

/**
 * 文件大小格式化
 */
public class FileSizeFormatter {

    public static String format(long size) {
        String fileSizeString = "";
        float scrSize = (float) size;
        // Each threshold is 1000 of the next smaller unit. For example, 1,500,000 bytes is at
        // least 1,024,000, so it is divided by 1,048,576 and becomes about 1.43.
        if (size >= 1000 * 1024 * 1024) {
            scrSize = (float) size / (1024 * 1024 * 1024);
            fileSizeString = "";
        } else if (size >= 1000 * 1024) {
            scrSize = (float) size / (1024 * 1024);
            fileSizeString = "";
        } else if (size >= 1000) {
            scrSize = (float) size / 1024;
            fileSizeString = "";
        }

        if (scrSize >= 10) {
            fileSizeString = String.format("", scrSize, fileSizeString);
        } else if (size >= 1) {
            fileSizeString = String.format("", scrSize, fileSizeString);
        } else if (size > 0) {
            fileSizeString = String.format("", scrSize, fileSizeString);
        } else {
            fileSizeString = String.format("", scrSize, fileSizeString);
        }

        return fileSizeString;
    }
}
