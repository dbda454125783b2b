/*
 * Stands in for ExoPlayer v1's AudioCapabilities, the audio encodings the device can pass
 * through; here plain PCM only.
 */
package com.google.android.exoplayer.audio;

import android.content.Context;

public final class AudioCapabilities {
    private static final AudioCapabilities PCM_ONLY = new AudioCapabilities();

    public static AudioCapabilities getCapabilities(Context context) {
        return PCM_ONLY;
    }
}
