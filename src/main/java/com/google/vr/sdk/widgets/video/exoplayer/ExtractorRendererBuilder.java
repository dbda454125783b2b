/*
 * Builds one video renderer per URI, each reading its own extractor sample source, plus a single
 * audio renderer tied to the first source, and hands both to the listener before returning. Every
 * call creates fresh data and sample sources.
 */
package com.google.vr.sdk.widgets.video.exoplayer;

import android.content.Context;
import android.media.MediaCodec;
import android.net.Uri;

import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecSelector;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.extractor.ExtractorSampleSource;
import com.google.android.exoplayer.upstream.DefaultAllocator;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;

/**
 * Creates {@link com.google.android.exoplayer.TrackRenderer}s for single player.
 */
public class ExtractorRendererBuilder implements RendererBuilder {
  // TODO: Is this the correct value for extractor rendering?
  private static final int MAX_DROPPED_FRAME_COUNT_TO_NOTIFY = 1;

  private final Context context;
  private final Uri[] uris;

  public ExtractorRendererBuilder(Context context, Uri[] videoUris) {
    this.uris = videoUris;
    this.context = context;
  }

  @Override
  public void buildRenderers(RendererBuilder.Listener listener) {
    // Renderers line up with uris by index; with an empty array the listener gets an empty array
    // and a null audio renderer.
    TrackRenderer[] renderers = new TrackRenderer[uris.length];

    // Only the first source feeds the audio renderer.
    MediaCodecAudioTrackRenderer audioRenderer = null;
    for (int i = 0; i < uris.length; i++) {
      DefaultUriDataSource dataSource = new DefaultUriDataSource(context, "Video Player Widget");

      // The 8388608 limit equals 128 times the 65536 passed to DefaultAllocator.
      ExtractorSampleSource sampleSource = new ExtractorSampleSource(
          uris[i], dataSource, new DefaultAllocator(65536),
          8388608);

      renderers[i] = new MediaCodecVideoTrackRenderer(
          context, sampleSource, MediaCodecSelector.DEFAULT, MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT, 0L, null, null, MAX_DROPPED_FRAME_COUNT_TO_NOTIFY);

      if (i == 0) {
        // renderers[0] and the audio renderer read the same sample source object.
        audioRenderer = new MediaCodecAudioTrackRenderer(sampleSource, MediaCodecSelector.DEFAULT);
      }
    }
    listener.onRenderersReady(audioRenderer, renderers);
  }
}
