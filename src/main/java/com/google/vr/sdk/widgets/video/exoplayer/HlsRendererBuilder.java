/*
 * Builds renderers for a playlist URI in two steps: buildRenderers starts a playlist fetch, and
 * the parsed manifest arrives in onSingleManifest, which builds the renderers and reports them to
 * the stored listener. A failed fetch goes to onSingleManifestError instead. The listener field is
 * the state shared between the two steps, so buildRenderers must run first. One load control,
 * bandwidth meter and track index generator are shared by the video chunk source and the optional
 * audio chunk source.
 */
package com.google.vr.sdk.widgets.video.exoplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer.ai;
import com.google.android.exoplayer.aq;
import com.google.android.exoplayer.au;
import com.google.android.exoplayer.audio.a;
import com.google.android.exoplayer.c.aa;
import com.google.android.exoplayer.c.b;
import com.google.android.exoplayer.c.c;
import com.google.android.exoplayer.c.k;
import com.google.android.exoplayer.c.o;
import com.google.android.exoplayer.c.p;
import com.google.android.exoplayer.c.r;
import com.google.android.exoplayer.e;
import com.google.android.exoplayer.s;
import com.google.android.exoplayer.upstream.h;
import com.google.android.exoplayer.upstream.i;
import com.google.android.exoplayer.upstream.l;
import com.google.android.exoplayer.util.ManifestFetcher;
import com.google.android.exoplayer.util.n;
import com.google.android.exoplayer.x;

import java.io.IOException;

/**
 * Creates {@link com.google.android.exoplayer.TrackRenderer}s for HLS playback.
 */
public class HlsRendererBuilder implements n<o>, RendererBuilder {

  /**
   * Buffer sizes are these counts times 65536 bytes: 16646144 for the main sample source and
   * 3538944 for audio.
   */
  private static final int MAIN_BUFFER_SEGMENTS = 254;
  private static final int AUDIO_BUFFER_SEGMENTS = 54;

  private final Context context;
  private final Uri uri;

  private final Handler handler;
  private ManifestFetcher<o> playlistFetcher;
  private RendererBuilder.Listener listener;

  public HlsRendererBuilder(Context context, Uri uri) {
    this.context = context;
    this.uri = uri;
    // Bound to the main looper, which buildRenderers hands to the fetcher.
    handler = new Handler(Looper.getMainLooper());
  }

  @Override
  public void buildRenderers(RendererBuilder.Listener listener) {
    // Stored before the fetch starts, because both callbacks report through this field.
    this.listener = listener;
    p playlistParser = new p();
    playlistFetcher = new ManifestFetcher<o>(
        uri.toString(),
        new l(context, "Video Player Widget"),
        playlistParser);
    playlistFetcher.a(handler.getLooper(), this);
  }

  // ManifestCallback implementation

  @Override
  public void onSingleManifest(o manifest) {
    // TODO: Get the load control and allocator correctly.
    e loadControl =
        new e(new h(65536));

    i bandwidthMeter = new i();
    aa trackIndexGenerator = new aa();

    // Check if the manifest specifies alternate audio.
    boolean requiresAudioTrack =
        (manifest instanceof k) && !((k) manifest).b.isEmpty();

    l videoDataSource = new l(
        context, bandwidthMeter, "Video Player Widget");

    c videoChunkSource = new c(
        true /* isMaster */, videoDataSource, manifest, b.a(context),
        bandwidthMeter, trackIndexGenerator);

    r videoSampleSource =
        new r(
            videoChunkSource,
            loadControl,
            65536 * MAIN_BUFFER_SEGMENTS);

    ai videoRenderer =
        new ai(
            context,
            videoSampleSource,
            x.a,
            1);

    s sampleRenderer = null;

    // requiresAudioTrack is true only for a k manifest with a non-empty b list; then the sample
    // renderer reads both the video and audio sample sources, otherwise the video source alone, so
    // any manifest not of type k gives a video-only build.
    if (requiresAudioTrack) {
      l audioDataSource = new l(
          context, bandwidthMeter, "Video Player Widget");
      c audioChunkSource = new c(
          false /* isMaster */, audioDataSource, manifest, b.a(),
          bandwidthMeter, trackIndexGenerator);
      r audioSampleSource =
          new r(
              audioChunkSource,
              loadControl,
              65536 * AUDIO_BUFFER_SEGMENTS);
      aq[] sampleSources =
          new aq[] {videoSampleSource, audioSampleSource};
      sampleRenderer = new s(
          sampleSources, x.a, null, true, null, null,
          a.a(context), 3);
    } else {
      sampleRenderer = new s(videoSampleSource, x.a);
    }

    // Only a single video renderer is supported right now.
    au[] renderers =
        new au[]{videoRenderer};

    // Only videoRenderer is in the array; in the audio case the audio sample source is reached
    // only through sampleRenderer.
    listener.onRenderersReady(sampleRenderer, renderers);
  }

  @Override
  public void onSingleManifestError(IOException e) {
    // The exception text is appended to the message, since this callback takes only a string.
    listener.onRenderersError("Error fetching video manifest " + e);
  }
}
