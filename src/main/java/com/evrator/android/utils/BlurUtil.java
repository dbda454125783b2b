/*
 * Makes a blurred copy of a drawable and sets it as a view's background. The drawable is drawn
 * into a small bitmap, each pixel is averaged with its neighbours, and the result is scaled up
 * with filtering, which smooths it further.
 */
package com.evrator.android.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

public class BlurUtil {
    private static final int SIZE = 24;
    private static final int RADIUS = 2;

    public static void setBlurredBackground(Drawable drawable, View view) {
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        // The drawable is shown elsewhere too, so its bounds are put back after drawing.
        Rect bounds = drawable.copyBounds();
        drawable.setBounds(0, 0, SIZE, SIZE);
        drawable.draw(new Canvas(bitmap));
        drawable.setBounds(bounds);
        int[] pixels = new int[SIZE * SIZE];
        bitmap.getPixels(pixels, 0, SIZE, 0, 0, SIZE, SIZE);
        bitmap.setPixels(boxBlur(pixels), 0, SIZE, 0, 0, SIZE, SIZE);
        BitmapDrawable background = new BitmapDrawable(view.getResources(), bitmap);
        background.setFilterBitmap(true);
        view.setBackground(background);
    }

    private static int[] boxBlur(int[] pixels) {
        int[] out = new int[pixels.length];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int dy = -RADIUS; dy <= RADIUS; dy++) {
                    for (int dx = -RADIUS; dx <= RADIUS; dx++) {
                        int px = Math.min(SIZE - 1, Math.max(0, x + dx));
                        int py = Math.min(SIZE - 1, Math.max(0, y + dy));
                        int c = pixels[py * SIZE + px];
                        a += c >>> 24;
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                        n++;
                    }
                }
                out[y * SIZE + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
            }
        }
        return out;
    }
}
