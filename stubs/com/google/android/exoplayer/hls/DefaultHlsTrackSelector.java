/*
 * Stands in for ExoPlayer v1's DefaultHlsTrackSelector: selects the video variants or the audio
 * renditions of a master playlist.
 */
package com.google.android.exoplayer.hls;

import android.content.Context;

public class DefaultHlsTrackSelector {
    public final boolean audio;

    private DefaultHlsTrackSelector(boolean audio) {
        this.audio = audio;
    }

    public static DefaultHlsTrackSelector newDefaultInstance(Context context) {
        return new DefaultHlsTrackSelector(false);
    }

    public static DefaultHlsTrackSelector newAudioInstance() {
        return new DefaultHlsTrackSelector(true);
    }
}
