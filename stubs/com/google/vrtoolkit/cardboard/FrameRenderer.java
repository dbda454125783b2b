/*
 * Stands in for the Cardboard SDK's per-frame renderer interface (CardboardView.Renderer): what
 * CardboardRenderer calls on each GL event.
 */
package com.google.vrtoolkit.cardboard;

import javax.microedition.khronos.egl.EGLConfig;

public interface FrameRenderer {
    void initialize(EGLConfig config);

    void resize(int width, int height);

    void drawFrame(HeadTransform headTransform, Eye firstEye, Eye secondEye);

    void drawViewport(Viewport viewport);

    void shutdown();
}
