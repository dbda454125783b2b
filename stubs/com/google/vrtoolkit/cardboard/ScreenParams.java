/*
 * Stands in for the Cardboard SDK's ScreenParams: the phone screen's size in pixels and, from its
 * dots per inch, in meters.
 */
package com.google.vrtoolkit.cardboard;

import android.util.DisplayMetrics;

public class ScreenParams {
    private static final float METERS_PER_INCH = 0.0254F;
    private final int width;
    private final int height;
    private final float widthMeters;
    private final float heightMeters;

    public ScreenParams(DisplayMetrics metrics) {
        // Landscape: the longer side is the width.
        width = Math.max(metrics.widthPixels, metrics.heightPixels);
        height = Math.min(metrics.widthPixels, metrics.heightPixels);
        widthMeters = width / metrics.xdpi * METERS_PER_INCH;
        heightMeters = height / metrics.ydpi * METERS_PER_INCH;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getWidthMeters() {
        return widthMeters;
    }

    public float getHeightMeters() {
        return heightMeters;
    }
}
