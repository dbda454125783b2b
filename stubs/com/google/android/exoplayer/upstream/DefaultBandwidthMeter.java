/*
 * Stands in for ExoPlayer v1's DefaultBandwidthMeter, which estimates bandwidth from the bytes
 * that data sources report.
 */
package com.google.android.exoplayer.upstream;

public class DefaultBandwidthMeter {
}
