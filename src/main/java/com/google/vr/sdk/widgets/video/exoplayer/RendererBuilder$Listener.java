/*
 * Callback pair for a renderer build: one method for the result, one for an error message.
 */
package com.google.vr.sdk.widgets.video.exoplayer;

import com.google.android.exoplayer.au;

/**
 * Listener to the result of building renderers for video playback.
 */
public interface RendererBuilder$Listener {
  void onRenderersReady(au sampleRenderer, au[] renderers);
  void onRenderersError(String error);
}
