/*
 * Stands in for the Cardboard SDK's DistortionRenderer, which renders the eyes into a texture and
 * draws it back through lens-distortion meshes. Not rebuilt: it keeps its settings and, on a field
 * of view change, gives each eye one half of the screen; the eyes are drawn straight to the
 * screen, so the before and after hooks do nothing.
 */
package com.google.vrtoolkit.cardboard;

public class DistortionCorrector {
    boolean vignetteEnabled = true;
    boolean chromaticAberrationEnabled;
    boolean trackingEnabled = true;
    float scale = 1.0F;
    private boolean viewportUpdatePending;
    private int halfWidth;
    private int height;

    static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public void setVignetteEnabled(boolean enabled) {
        vignetteEnabled = enabled;
    }

    public void setChromaticAberrationEnabled(boolean enabled) {
        chromaticAberrationEnabled = enabled;
    }

    public void setTrackingEnabled(boolean enabled) {
        trackingEnabled = enabled;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void onFovChanged(HeadMountedDisplay params, FieldOfView leftFov, FieldOfView rightFov, float screenToLensDistance) {
        halfWidth = params.getScreenParams().getWidth() / 2;
        height = params.getScreenParams().getHeight();
        viewportUpdatePending = true;
    }

    public boolean isViewportUpdatePending() {
        return viewportUpdatePending;
    }

    public void updateViewports(Viewport leftViewport, Viewport rightViewport) {
        leftViewport.setViewport(0, 0, halfWidth, height);
        rightViewport.setViewport(halfWidth, 0, halfWidth, height);
        viewportUpdatePending = false;
    }

    public void beforeDrawFrame() {
    }

    public void afterDrawFrame() {
    }
}
