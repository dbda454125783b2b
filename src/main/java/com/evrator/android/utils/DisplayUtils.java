/*
 * Converts byte counts to readable size text and dp values to pixels using the display density.
 */
package com.evrator.android.utils;

import android.content.Context;

public class DisplayUtils {

    public static String formatFileSize(long size) {
        // Thresholds are ordered from largest to smallest, so the first one the size reaches picks
        // the unit. For example, 1536 reaches 1024 and gives "1.5 KB".
        long[] capacities = new long[]{1024L * 1024L * 1024L * 1024L, 1024L * 1024L * 1024L, 1024L * 1024L, 1024L, 1L};
        String[] capacityText = new String[]{"TB", "GB", "MB", "KB", "B"};
        if (size >= 1) {
            for (int i = 0; i < capacities.length; i++) {
                if (size >= capacities[i]) {
                    return formatSize(size, capacities[i], capacityText[i]);
                }
            }
        } else {
            // Zero or negative sizes give this fixed text. Any positive size matches at least the
            // 1-byte entry.
            return "0M";
        }
        return null;
    }

    private static String formatSize(long size, long divider, String unitName) {
        // divide with one decimal
        double result = (divider > 1) ? (double) size / (double) divider : (double) size;
        return String.format("%.1f %s", result, unitName);
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10 dp at density
        // 1.5 gives 15.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
