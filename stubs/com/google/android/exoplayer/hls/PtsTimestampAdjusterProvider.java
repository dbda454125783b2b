/*
 * Stands in for ExoPlayer v1's PtsTimestampAdjusterProvider, shared by the chunk sources of one
 * HLS stream.
 */
package com.google.android.exoplayer.hls;

public class PtsTimestampAdjusterProvider {
}
