/*
 * Drives each GL frame for a head-mounted view: it reads the tracker's head pose, derives per-eye
 * view matrices, fields of view and viewports from the device and screen parameters, and hands the
 * eyes to a Renderer, optionally wrapped by DistortionCorrector hooks. Setters never edit
 * render state directly; they queue small Runnable tasks through owner.queueEvent, which change
 * the package-private fields and raise needsUpdate. The next frame sees needsUpdate, recomputes
 * fields of view and viewports once, and clears it. Nothing is drawn until setRenderer has
 * supplied a renderer and onSurfaceCreated has set surfaceReady.
 */
package com.google.vrtoolkit.cardboard;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.Log;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class CardboardRenderer implements GLSurfaceView.Renderer {
   /**
    * Supplies the surface view, head tracker, overlay, shutdown latch and starting flags; the task
    * classes reach it through this field.
    */
   final CardboardView owner;
   HeadMountedDisplay paramsProvider;
   private final HeadTransform headView;
   /**
    * Ids 0, 1 and 2 tag the whole-screen, left and right targets; mainTarget's viewport is the one
    * given to onFinishFrame and the overlay.
    */
   private final Eye mainTarget;
   private final Eye leftTarget;
   private final Eye rightTarget;
   /**
    * Second eye pair, drawn only in stereo without distortion; each frame they get copies of the
    * eye views, and computeEyeViewports gives them their own fields of view and viewports.
    */
   private final Eye leftMatrixCache;
   private final Eye rightMatrixCache;
   DistortionCorrector distortion;
   private final float[] leftViewMatrix;
   private final float[] rightViewMatrix;
   CardboardView.Renderer renderer;
   /**
    * Set by onSurfaceCreated and cleared by ShutdownTask; drawing and resizing do nothing while it
    * is false.
    */
   boolean surfaceReady;
   boolean stereoEnabled;
   boolean distortionEnabled;
   private boolean sizeMismatchLogged;
   /**
    * Starts true so the first frame computes eye setup; tasks and onSurfaceChanged raise it again,
    * and renderEyes clears it after recomputing.
    */
   boolean needsUpdate;

   public CardboardRenderer(CardboardView owner) {
      super();
      this.owner = owner;
      this.paramsProvider = new HeadMountedDisplay(owner.getDisplayConfig());
      this.headView = new HeadTransform();
      this.mainTarget = new Eye(Eye.Type.MONOCULAR);
      this.leftTarget = new Eye(Eye.Type.LEFT);
      this.rightTarget = new Eye(Eye.Type.RIGHT);
      this.computeDeviceFov(this.leftTarget.getFov(), this.rightTarget.getFov());
      this.leftMatrixCache = new Eye(Eye.Type.LEFT);
      this.rightMatrixCache = new Eye(Eye.Type.RIGHT);
      this.distortion = new DistortionCorrector();
      this.distortion.setChromaticAberrationEnabled(owner.chromaticAberrationEnabled);
      this.distortion.setVignetteEnabled(owner.vignetteEnabled);
      this.distortion.setTrackingEnabled(owner.trackingEnabled);
      this.leftViewMatrix = new float[16];
      this.rightViewMatrix = new float[16];
      this.stereoEnabled = owner.stereoModeEnabled;
      this.distortionEnabled = owner.distortionCorrectionEnabled;
      this.needsUpdate = true;
   }

   // Monoscopic field of view: fixed vertical half-angle, horizontal one from the surface aspect ratio
   private void computeScreenFov(FieldOfView fov) {
      // For a 1920x1080 surface, tan(22.5°) ≈ 0.414 times 1.778 ≈ 0.736, whose arctangent is about
      // 36.4°; a square surface keeps 22.5°.
      float halfAngle = (float) Math.toDegrees(Math.atan(
         Math.tan(Math.toRadians(22.5F)) * (double) this.owner.surfaceView.getWidth()
            / (double) this.owner.surfaceView.getHeight()
      ));
      fov.setLeft(halfAngle);
      fov.setRight(halfAngle);
      fov.setBottom(22.5F);
      fov.setTop(22.5F);
   }

   /**
    * Each screen edge's distance from the left lens center, in meters, is divided by the
    * screen-to-lens distance to get a tangent, distorted with evaluateScaled, turned back into
    * degrees, then capped at the device's maximum left-eye field of view.
    */
   private void computeDeviceFov(FieldOfView leftFov, FieldOfView rightFov) {
      CardboardDeviceParams params = this.paramsProvider.getDeviceParams();
      ScreenParams screen = this.paramsProvider.getScreenParams();
      DistortionCoefficients coefficients = params.getDistortion();
      float lensDistance = this.getDeviceScale();
      // The left lens center sits half the inter-lens distance left of the screen middle; e.g. a
      // 0.12 m screen and 0.06 m lenses give 0.03 m both outward and inward.
      float outerDistance = (screen.getWidthMeters() - params.getInterLensDistance()) / 2.0F;
      float innerDistance = params.getInterLensDistance() / 2.0F;
      float bottomDistance = params.getVerticalDistanceToLensCenter(screen);
      float topDistance = screen.getHeightMeters() - bottomDistance;
      float outerAngle = (float) Math.toDegrees(Math.atan(coefficients.evaluateScaled(outerDistance / lensDistance)));
      float innerAngle = (float) Math.toDegrees(Math.atan(coefficients.evaluateScaled(innerDistance / lensDistance)));
      float bottomAngle = (float) Math.toDegrees(Math.atan(coefficients.evaluateScaled(bottomDistance / lensDistance)));
      float topAngle = (float) Math.toDegrees(Math.atan(coefficients.evaluateScaled(topDistance / lensDistance)));
      leftFov.setLeft(Math.min(outerAngle, params.getLeftEyeMaxFov().getLeft()));
      leftFov.setRight(Math.min(innerAngle, params.getLeftEyeMaxFov().getRight()));
      leftFov.setBottom(Math.min(bottomAngle, params.getLeftEyeMaxFov().getBottom()));
      leftFov.setTop(Math.min(topAngle, params.getLeftEyeMaxFov().getTop()));
      // The right eye mirrors the left one horizontally
      rightFov.setLeft(leftFov.getRight());
      rightFov.setRight(leftFov.getLeft());
      rightFov.setBottom(leftFov.getBottom());
      rightFov.setTop(leftFov.getTop());
   }

   /**
    * Runs once per frame: refreshes the head pose, builds eye view matrices, and on frames flagged
    * by needsUpdate recomputes viewports and fields of view for the current mode.
    */
   private void renderEyes(HeadTransform headTransform, Eye leftEye, Eye rightEye, Eye monoEye) {
      CardboardDeviceParams params = this.paramsProvider.getDeviceParams();
      ScreenParams screen = this.paramsProvider.getScreenParams();
      this.owner.headTracker.getLastHeadView(headTransform.getHeadView(), 0);

      float halfInterLensDistance = params.getInterLensDistance() * 0.5F;
      if (this.stereoEnabled) {
         Matrix.setIdentityM(this.leftViewMatrix, 0);
         Matrix.setIdentityM(this.rightViewMatrix, 0);
         // Each eye's view is the head view left-multiplied by a sideways translation of half the
         // inter-lens distance, +half for the left eye and -half for the right.
         Matrix.translateM(this.leftViewMatrix, 0, halfInterLensDistance, 0.0F, 0.0F);
         Matrix.translateM(this.rightViewMatrix, 0, -halfInterLensDistance, 0.0F, 0.0F);
         Matrix.multiplyMM(leftEye.getEyeView(), 0, this.leftViewMatrix, 0, headTransform.getHeadView(), 0);
         Matrix.multiplyMM(rightEye.getEyeView(), 0, this.rightViewMatrix, 0, headTransform.getHeadView(), 0);
      } else {
         System.arraycopy(headTransform.getHeadView(), 0, monoEye.getEyeView(), 0, headTransform.getHeadView().length);
      }

      if (this.needsUpdate) {
         int width = this.stereoEnabled ? screen.getWidth() : this.owner.surfaceView.getWidth();
         int height = this.stereoEnabled ? screen.getHeight() : this.owner.surfaceView.getHeight();
         monoEye.getViewport().setViewport(0, 0, width, height);
         this.owner.overlay.updateViewport(monoEye.getViewport());
         if (!this.stereoEnabled) {
            this.computeScreenFov(monoEye.getFov());
         } else {
            this.computeDeviceFov(leftEye.getFov(), rightEye.getFov());
            if (this.distortionEnabled) {
               // The corrector only learns new fields of view while distortion is on, so enabling
               // it later relies on SetDistortionEnabledTask raising needsUpdate.
               this.distortion.onFovChanged(this.paramsProvider, leftEye.getFov(), rightEye.getFov(), this.getDeviceScale());
            }
         }

         leftEye.markProjectionChanged();
         rightEye.markProjectionChanged();
         monoEye.markProjectionChanged();
         this.needsUpdate = false;
      }

      // Checked every frame, outside the needsUpdate branch, so pending corrector viewport changes
      // reach the eyes at any time.
      if (this.distortionEnabled && this.distortion.isViewportUpdatePending()) {
         this.distortion.updateViewports(leftEye.getViewport(), rightEye.getViewport());
      }
   }

   /**
    * Cache fields of view and viewports are rebuilt only when the left eye reports a projection
    * change, which renderEyes marks on update frames.
    */
   private void renderEyesWithCache(HeadTransform headTransform, Eye leftEye, Eye rightEye, Eye monoEye, Eye leftCache, Eye rightCache) {
      this.renderEyes(headTransform, leftEye, rightEye, monoEye);
      System.arraycopy(leftEye.getEyeView(), 0, this.leftMatrixCache.getEyeView(), 0, 16);
      System.arraycopy(rightEye.getEyeView(), 0, this.rightMatrixCache.getEyeView(), 0, 16);
      if (leftEye.isProjectionChanged()) {
         this.computeEyeViewports(leftCache, rightCache);
      }
   }

   /**
    * Works in tangent units (meters over screen-to-lens distance) and converts to pixels with
    * pixelsPerTan; each limit is the smaller of the screen edge and the maximum field-of-view
    * angle run through coefficients.inverse.
    */
   private void computeEyeViewports(Eye leftEye, Eye rightEye) {
      ScreenParams screen = this.paramsProvider.getScreenParams();
      CardboardDeviceParams params = this.paramsProvider.getDeviceParams();
      DistortionCoefficients coefficients = params.getDistortion();
      float lensDistance = this.getDeviceScale();
      float innerTan = params.getInterLensDistance() / 2.0F / lensDistance;
      float screenWidthTan = screen.getWidthMeters() / lensDistance;
      float screenHeightTan = screen.getHeightMeters() / lensDistance;
      float pixelsPerTanX = screen.getWidth() / screenWidthTan;
      float pixelsPerTanY = screen.getHeight() / screenHeightTan;
      float outerTan = screenWidthTan / 2.0F - innerTan;
      float bottomTan = params.getVerticalDistanceToLensCenter(screen) / lensDistance;
      FieldOfView maxFov = params.getLeftEyeMaxFov();
      float left = Math.min(outerTan, coefficients.inverse((float) Math.tan(Math.toRadians(maxFov.getLeft()))));
      float right = Math.min(innerTan, coefficients.inverse((float) Math.tan(Math.toRadians(maxFov.getRight()))));
      float bottom = Math.min(bottomTan, coefficients.inverse((float) Math.tan(Math.toRadians(maxFov.getBottom()))));
      float top = Math.min(screenHeightTan - bottomTan, coefficients.inverse((float) Math.tan(Math.toRadians(maxFov.getTop()))));
      FieldOfView leftFov = leftEye.getFov();
      leftFov.setLeft((float) Math.toDegrees(Math.atan(left)));
      leftFov.setRight((float) Math.toDegrees(Math.atan(right)));
      leftFov.setBottom((float) Math.toDegrees(Math.atan(bottom)));
      leftFov.setTop((float) Math.toDegrees(Math.atan(top)));
      Viewport leftViewport = leftEye.getViewport();
      // Adding 0.5 before the int cast rounds these non-negative values to nearest, and width
      // comes from the rounded right edge; e.g. outerTan 0.5, left 0.4 and 1000 px per tangent
      // give x = 100.
      leftViewport.x = (int) ((outerTan - left) * pixelsPerTanX + 0.5F);
      leftViewport.width = (int) ((right + outerTan) * pixelsPerTanX + 0.5F) - leftViewport.x;
      leftViewport.y = (int) ((bottomTan - bottom) * pixelsPerTanY + 0.5F);
      leftViewport.height = (int) ((top + bottomTan) * pixelsPerTanY + 0.5F) - leftViewport.y;
      leftEye.markProjectionChanged();
      FieldOfView rightFov = rightEye.getFov();
      rightFov.setLeft(leftFov.getRight());
      rightFov.setRight(leftFov.getLeft());
      rightFov.setBottom(leftFov.getBottom());
      rightFov.setTop(leftFov.getTop());
      Viewport rightViewport = rightEye.getViewport();
      rightViewport.width = leftViewport.width;
      rightViewport.height = leftViewport.height;
      // Mirrors the left viewport across the screen's vertical center: a 1920 px screen with left
      // x 100 and width 800 gives right x 1920 - 100 - 800 = 1020.
      rightViewport.x = screen.getWidth() - leftViewport.x - rightViewport.width;
      rightViewport.y = leftViewport.y;
      rightEye.markProjectionChanged();
   }

   private float getDeviceScale() {
      return this.paramsProvider.getDeviceParams().getScreenToLensDistance();
   }

   public void shutdown() {
      this.owner.queueEvent(new ShutdownTask(this));
   }

   public void setScale(float scale) {
      this.owner.queueEvent(new SetScaleTask(this, scale));
   }

   public void setDeviceParams(CardboardDeviceParams params) {
      // A new CardboardDeviceParams built from params is queued, not the caller's object.
      CardboardDeviceParams paramsCopy = new CardboardDeviceParams(params);
      this.owner.queueEvent(new SetDeviceParamsTask(this, paramsCopy));
   }

   /**
    * Not queued: it must be set before the surface is created, since onSurfaceCreated does nothing
    * while renderer is null and surfaceReady then stays false.
    */
   public void setRenderer(CardboardView.Renderer renderer) {
      this.renderer = renderer;
   }

   public void setDistortionEnabled(boolean enabled) {
      this.owner.queueEvent(new SetDistortionEnabledTask(this, enabled));
   }

   public void setStereoEnabled(boolean enabled) {
      // The overlay switches right away on the caller's side; the renderer's own switch waits for
      // the queued task.
      this.owner.overlay.setStereoEnabled(enabled);
      this.owner.queueEvent(new SetStereoEnabledTask(this, enabled));
   }

   public void setChromaticAberration(boolean enabled) {
      this.owner.queueEvent(new SetChromaticAberrationTask(this, enabled));
   }

   public void setVignetteEnabled(boolean enabled) {
      this.owner.queueEvent(new SetVignetteTask(this, enabled));
   }

   public void setTrackingEnabled(boolean enabled) {
      this.owner.queueEvent(new SetTrackingTask(this, enabled));
   }

   @Override
   public void onDrawFrame(GL10 gl) {
      if (this.renderer != null) {
         if (this.surfaceReady) {
            this.renderEyesWithCache(
               this.headView, this.leftTarget, this.rightTarget, this.mainTarget, this.leftMatrixCache, this.rightMatrixCache
            );
            GLES20.glDisable(GLES20.GL_SCISSOR_TEST);
            GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            if (this.stereoEnabled) {
               if (this.distortionEnabled) {
                  this.distortion.beforeDrawFrame();
                  // The eyes are drawn between the corrector's before and after hooks using the
                  // main eye targets.
                  this.renderer.onDrawFrame(this.headView, this.leftTarget, this.rightTarget);
                  this.distortion.afterDrawFrame();
               } else {
                  // Without distortion the caches supply the viewports and fields of view from
                  // computeEyeViewports.
                  this.renderer.onDrawFrame(this.headView, this.leftMatrixCache, this.rightMatrixCache);
               }
            } else {
               this.renderer.onDrawFrame(this.headView, this.mainTarget, null);
            }

            // The full-screen viewport goes to onFinishFrame, then the overlay draws last, above
            // the scene.
            this.renderer.onFinishFrame(this.mainTarget.getViewport());
            this.owner.overlay.draw();
         }
      }
   }

   @Override
   public void onSurfaceChanged(GL10 gl, int width, int height) {
      if (this.renderer != null) {
         if (this.surfaceReady) {
            ScreenParams screen = this.paramsProvider.getScreenParams();
            // Only stereo needs the surface to match the screen parameters; mono or matching sizes
            // reset the log guard.
            if (this.stereoEnabled && (width != screen.getWidth() || height != screen.getHeight())) {
               if (!this.sizeMismatchLogged) {
                  Log.e(
                     CardboardView.TAG,
                     "Surface size "
                        + width
                        + "x"
                        + height
                        + " does not match the expected screen size "
                        + screen.getWidth()
                        + "x"
                        + screen.getHeight()
                        + ". Stereo rendering might feel off."
                  );
               }

               this.sizeMismatchLogged = true;
            } else {
               this.sizeMismatchLogged = false;
            }

            // Every accepted resize forces the next frame to recompute viewports and fields of
            // view.
            this.needsUpdate = true;
            this.renderer.onSurfaceChanged(width, height);
         }
      }
   }

   @Override
   public void onSurfaceCreated(GL10 gl, EGLConfig config) {
      if (this.renderer != null) {
         this.surfaceReady = true;
         this.renderer.onSurfaceCreated(config);
         this.owner.overlay.initializeGl();
      }
   }
}
