/*
 * Stands in for the Cardboard SDK's view (com.google.vrtoolkit.cardboard.CardboardView), which
 * owns the GL surface, the head tracker and the on-screen overlay. Not rebuilt: it hands the
 * renderer the surface it was given, a head tracker that always reports the identity pose (no
 * sensors here), an overlay that draws nothing, and the screen size from the display metrics.
 * Renderer and StereoRenderer are the SDK's two renderer interfaces: what CardboardRenderer calls
 * on each GL event, and the per-eye one implemented by the app that draws the scene.
 */
package com.google.vrtoolkit.cardboard;

import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import java.util.concurrent.CountDownLatch;

import javax.microedition.khronos.egl.EGLConfig;

public class CardboardView {
    static final String TAG = "CardboardView";

    final GLSurfaceView surfaceView;
    final HeadTracker headTracker = new HeadTracker();
    final Overlay overlay = new Overlay();
    final CountDownLatch shutdownLatch = new CountDownLatch(1);
    boolean stereoModeEnabled = true;
    boolean distortionCorrectionEnabled = true;
    boolean chromaticAberrationEnabled = false;
    boolean vignetteEnabled = true;
    boolean trackingEnabled = true;

    public CardboardView(GLSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    ScreenParams getDisplayConfig() {
        return new ScreenParams(surfaceView.getResources().getDisplayMetrics());
    }

    void queueEvent(Runnable task) {
        surfaceView.queueEvent(task);
    }

    public interface Renderer {
        void onDrawFrame(HeadTransform headTransform, Eye leftEye, Eye rightEye);

        void onFinishFrame(Viewport viewport);

        void onSurfaceChanged(int width, int height);

        void onSurfaceCreated(EGLConfig config);

        void onRendererShutdown();
    }

    public interface StereoRenderer {
        void onNewFrame(HeadTransform headTransform);

        void onDrawEye(Eye eye);

        void onFinishFrame(Viewport viewport);

        void onSurfaceChanged(int width, int height);

        void onSurfaceCreated(EGLConfig config);

        void onRendererShutdown();
    }

    /** Head pose source; without sensors the head always looks straight ahead. */
    static class HeadTracker {
        void getLastHeadView(float[] headView, int offset) {
            Matrix.setIdentityM(headView, offset);
        }
    }

    /** The SDK's settings button and divider line; this one keeps its viewport and draws nothing. */
    static class Overlay {
        Viewport viewport;
        boolean stereoEnabled;

        void updateViewport(Viewport viewport) {
            this.viewport = viewport;
        }

        void setStereoEnabled(boolean enabled) {
            this.stereoEnabled = enabled;
        }

        void initializeGl() {
        }

        void draw() {
        }
    }
}
