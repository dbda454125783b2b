/*
 * Receives an image load result: a success flag plus the drawable, which is null on failure.
 */
package com.evrator.android.logic;

import android.graphics.drawable.Drawable;

public interface ImageLoadCallback {
    void onResult(boolean success, Drawable drawable);
}
