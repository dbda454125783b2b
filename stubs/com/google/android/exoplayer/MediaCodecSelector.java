/*
 * Stands in for ExoPlayer v1's MediaCodecSelector, which picks the decoder for a format; only the
 * default selector is used.
 */
package com.google.android.exoplayer;

public class MediaCodecSelector {
    public static final MediaCodecSelector DEFAULT = new MediaCodecSelector();
}
