/*
 * Builds the track renderers of a video and hands them to a Listener: one method for the result,
 * one for an error message.
 */
package com.google.vr.sdk.widgets.video.exoplayer;

import com.google.android.exoplayer.TrackRenderer;

public interface RendererBuilder {
  void buildRenderers(Listener listener);

  /**
   * Listener to the result of building renderers for video playback.
   */
  interface Listener {
    void onRenderersReady(TrackRenderer audioRenderer, TrackRenderer[] renderers);
    void onRenderersError(String error);
  }
}
