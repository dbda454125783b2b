/*
 * Stands in for ExoPlayer v1's HlsPlaylist: a parsed playlist and the URI it came from.
 */
package com.google.android.exoplayer.hls;

public class HlsPlaylist {
    public final String baseUri;

    public HlsPlaylist(String baseUri) {
        this.baseUri = baseUri;
    }
}
