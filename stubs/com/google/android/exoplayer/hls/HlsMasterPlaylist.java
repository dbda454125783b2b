/*
 * Stands in for ExoPlayer v1's HlsMasterPlaylist: a playlist of variants, with the URIs of its
 * alternate audio renditions.
 */
package com.google.android.exoplayer.hls;

import java.util.List;

public class HlsMasterPlaylist extends HlsPlaylist {
    public final List<String> audios;

    public HlsMasterPlaylist(String baseUri, List<String> audios) {
        super(baseUri);
        this.audios = audios;
    }
}
