/*
 * Stands in for ExoPlayer v1's HlsChunkSource, which loads the media segments of a playlist. Not
 * rebuilt: it keeps its playlist and track selector.
 */
package com.google.android.exoplayer.hls;

import com.google.android.exoplayer.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;

public class HlsChunkSource {
    public final HlsPlaylist playlist;
    public final DefaultHlsTrackSelector trackSelector;

    public HlsChunkSource(boolean isMaster, DefaultUriDataSource dataSource, HlsPlaylist playlist,
            DefaultHlsTrackSelector trackSelector, DefaultBandwidthMeter bandwidthMeter,
            PtsTimestampAdjusterProvider timestampAdjusterProvider) {
        this.playlist = playlist;
        this.trackSelector = trackSelector;
    }
}
