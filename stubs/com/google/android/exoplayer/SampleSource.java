/*
 * Stands in for ExoPlayer v1's SampleSource, a source of media samples read by a renderer.
 */
package com.google.android.exoplayer;

public interface SampleSource {
}
