/*
 * Adapts Renderer calls to StereoRenderer callbacks, setting the GL viewport and scissor
 * rectangle for each eye before asking it to draw. Its stereoEnabled copy starts from the owner
 * and is updated by SetStereoEnabledTask before that task resizes, so resize hands each eye the
 * right width.
 */
package com.google.vrtoolkit.cardboard;

import android.opengl.GLES20;

import javax.microedition.khronos.egl.EGLConfig;

class RendererAdapter implements CardboardView.Renderer {
   private final CardboardView.StereoRenderer eyeRenderer;
   final CardboardView owner;
   private boolean stereoEnabled;

   public RendererAdapter(CardboardView owner, CardboardView.StereoRenderer eyeRenderer) {
      super();
      this.owner = owner;
      this.eyeRenderer = eyeRenderer;
      this.stereoEnabled = owner.stereoModeEnabled;
   }

   @Override
   public void onRendererShutdown() {
      this.eyeRenderer.onRendererShutdown();
   }

   @Override
   public void onSurfaceChanged(int width, int height) {
      // E.g. a 1920x1080 surface becomes 960x1080 per eye; an odd width loses its last pixel to
      // integer division.
      if (this.stereoEnabled) {
         // each eye gets half of the surface width
         this.eyeRenderer.onSurfaceChanged(width / 2, height);
      } else {
         this.eyeRenderer.onSurfaceChanged(width, height);
      }
   }

   @Override
   public void onDrawFrame(HeadTransform headTransform, Eye firstEye, Eye secondEye) {
      this.eyeRenderer.onNewFrame(headTransform);
      GLES20.glEnable(GLES20.GL_SCISSOR_TEST);
      firstEye.getViewport().setGLViewport();
      firstEye.getViewport().setGLScissor();
      this.eyeRenderer.onDrawEye(firstEye);
      // secondEye is null in mono mode, so only one eye is drawn.
      if (secondEye != null) {
         secondEye.getViewport().setGLViewport();
         secondEye.getViewport().setGLScissor();
         this.eyeRenderer.onDrawEye(secondEye);
      }
   }

   @Override
   public void onFinishFrame(Viewport viewport) {
      viewport.setGLViewport();
      viewport.setGLScissor();
      // Receives the full-screen viewport after the eyes have been drawn.
      this.eyeRenderer.onFinishFrame(viewport);
   }

   @Override
   public void onSurfaceCreated(EGLConfig config) {
      this.eyeRenderer.onSurfaceCreated(config);
   }

   public void setStereoEnabled(boolean enabled) {
      this.stereoEnabled = enabled;
   }
}
