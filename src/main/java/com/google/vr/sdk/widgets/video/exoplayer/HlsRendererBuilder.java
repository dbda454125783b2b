/*
 * Builds renderers for a playlist URI in two steps: buildRenderers starts a playlist fetch, and
 * the parsed manifest arrives in onSingleManifest, which builds the renderers and reports them to
 * the stored listener. A failed fetch goes to onSingleManifestError instead. The listener field is
 * the state shared between the two steps, so buildRenderers must run first. One load control,
 * bandwidth meter and timestamp adjuster are shared by the video chunk source and the optional
 * audio chunk source.
 */
package com.google.vr.sdk.widgets.video.exoplayer;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer.DefaultLoadControl;
import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecSelector;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.SampleSource;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.audio.AudioCapabilities;
import com.google.android.exoplayer.hls.DefaultHlsTrackSelector;
import com.google.android.exoplayer.hls.HlsChunkSource;
import com.google.android.exoplayer.hls.HlsMasterPlaylist;
import com.google.android.exoplayer.hls.HlsPlaylist;
import com.google.android.exoplayer.hls.HlsPlaylistParser;
import com.google.android.exoplayer.hls.HlsSampleSource;
import com.google.android.exoplayer.hls.PtsTimestampAdjusterProvider;
import com.google.android.exoplayer.upstream.DefaultAllocator;
import com.google.android.exoplayer.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;
import com.google.android.exoplayer.util.ManifestFetcher;

import java.io.IOException;

/**
 * Creates {@link com.google.android.exoplayer.TrackRenderer}s for HLS playback.
 */
public class HlsRendererBuilder implements ManifestFetcher.ManifestCallback<HlsPlaylist>, RendererBuilder {

  /**
   * Buffer sizes are these counts times 65536 bytes: 16646144 for the main sample source and
   * 3538944 for audio.
   */
  private static final int MAIN_BUFFER_SEGMENTS = 254;
  private static final int AUDIO_BUFFER_SEGMENTS = 54;

  private final Context context;
  private final Uri uri;

  private final Handler handler;
  private ManifestFetcher<HlsPlaylist> playlistFetcher;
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
    HlsPlaylistParser playlistParser = new HlsPlaylistParser();
    playlistFetcher = new ManifestFetcher<HlsPlaylist>(
        uri.toString(),
        new DefaultUriDataSource(context, "Video Player Widget"),
        playlistParser);
    playlistFetcher.singleLoad(handler.getLooper(), this);
  }

  // ManifestCallback implementation

  @Override
  public void onSingleManifest(HlsPlaylist manifest) {
    // TODO: Get the load control and allocator correctly.
    DefaultLoadControl loadControl =
        new DefaultLoadControl(new DefaultAllocator(65536));

    DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
    PtsTimestampAdjusterProvider timestampAdjusterProvider = new PtsTimestampAdjusterProvider();

    // Check if the manifest specifies alternate audio.
    boolean requiresAudioTrack =
        (manifest instanceof HlsMasterPlaylist) && !((HlsMasterPlaylist) manifest).audios.isEmpty();

    DefaultUriDataSource videoDataSource = new DefaultUriDataSource(
        context, bandwidthMeter, "Video Player Widget");

    HlsChunkSource videoChunkSource = new HlsChunkSource(
        true /* isMaster */, videoDataSource, manifest, DefaultHlsTrackSelector.newDefaultInstance(context),
        bandwidthMeter, timestampAdjusterProvider);

    HlsSampleSource videoSampleSource =
        new HlsSampleSource(
            videoChunkSource,
            loadControl,
            65536 * MAIN_BUFFER_SEGMENTS);

    MediaCodecVideoTrackRenderer videoRenderer =
        new MediaCodecVideoTrackRenderer(
            context,
            videoSampleSource,
            MediaCodecSelector.DEFAULT,
            MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT);

    MediaCodecAudioTrackRenderer audioRenderer = null;

    // requiresAudioTrack is true only for a master playlist with a non-empty audios list; then the audio
    // renderer reads both the video and audio sample sources, otherwise the video source alone, so
    // any manifest not of type HlsMasterPlaylist gives a video-only build.
    if (requiresAudioTrack) {
      DefaultUriDataSource audioDataSource = new DefaultUriDataSource(
          context, bandwidthMeter, "Video Player Widget");
      HlsChunkSource audioChunkSource = new HlsChunkSource(
          false /* isMaster */, audioDataSource, manifest, DefaultHlsTrackSelector.newAudioInstance(),
          bandwidthMeter, timestampAdjusterProvider);
      HlsSampleSource audioSampleSource =
          new HlsSampleSource(
              audioChunkSource,
              loadControl,
              65536 * AUDIO_BUFFER_SEGMENTS);
      SampleSource[] sampleSources =
          new SampleSource[] {videoSampleSource, audioSampleSource};
      audioRenderer = new MediaCodecAudioTrackRenderer(
          sampleSources, MediaCodecSelector.DEFAULT, null, true, null, null,
          AudioCapabilities.getCapabilities(context), AudioManager.STREAM_MUSIC);
    } else {
      audioRenderer = new MediaCodecAudioTrackRenderer(videoSampleSource, MediaCodecSelector.DEFAULT);
    }

    // Only a single video renderer is supported right now.
    TrackRenderer[] renderers =
        new TrackRenderer[]{videoRenderer};

    // Only videoRenderer is in the array; in the audio case the audio sample source is reached
    // only through audioRenderer.
    listener.onRenderersReady(audioRenderer, renderers);
  }

  @Override
  public void onSingleManifestError(IOException e) {
    // The exception text is appended to the message, since this callback takes only a string.
    listener.onRenderersError("Error fetching video manifest " + e);
  }
}
