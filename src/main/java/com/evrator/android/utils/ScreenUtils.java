/*
 * Screen measures: the display width of an activity and the height of the system status bar.
 */
package com.evrator.android.utils;

import android.app.Activity;
import android.content.Context;

public class ScreenUtils {

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Reads the platform's status_bar_height dimension; 0 when the platform has none.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
