/*
 * Stands in for ExoPlayer v1's MediaCodecVideoTrackRenderer (video decoding and display). Not
 * rebuilt: it keeps its sample source.
 */
package com.google.android.exoplayer;

import android.content.Context;
import android.os.Handler;

public class MediaCodecVideoTrackRenderer extends TrackRenderer {
    public final SampleSource source;

    public MediaCodecVideoTrackRenderer(Context context, SampleSource source, MediaCodecSelector mediaCodecSelector,
            int videoScalingMode) {
        this.source = source;
    }

    public MediaCodecVideoTrackRenderer(Context context, SampleSource source, MediaCodecSelector mediaCodecSelector,
            int videoScalingMode, long allowedJoiningTimeMs, Handler eventHandler, Object eventListener,
            int maxDroppedFrameCountToNotify) {
        this.source = source;
    }
}
