/*
 * Stands in for ExoPlayer v1's HlsSampleSource, the samples of one HLS chunk source. Not rebuilt:
 * it keeps its chunk source.
 */
package com.google.android.exoplayer.hls;

import com.google.android.exoplayer.DefaultLoadControl;
import com.google.android.exoplayer.SampleSource;

public class HlsSampleSource implements SampleSource {
    public final HlsChunkSource chunkSource;

    public HlsSampleSource(HlsChunkSource chunkSource, DefaultLoadControl loadControl, int bufferSizeContribution) {
        this.chunkSource = chunkSource;
    }
}
