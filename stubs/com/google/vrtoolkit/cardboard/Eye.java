/*
 * Stands in for the Cardboard SDK's Eye: the type (Type.MONOCULAR for the whole screen, LEFT or
 * RIGHT), view matrix, viewport and field of view of one eye, with a flag telling that its
 * projection changed.
 */
package com.google.vrtoolkit.cardboard;

public class Eye {
    public static abstract class Type {
        public static final int MONOCULAR = 0;
        public static final int LEFT = 1;
        public static final int RIGHT = 2;
    }

    private final int type;
    private final float[] eyeView = new float[16];
    private final Viewport viewport = new Viewport();
    private final FieldOfView fov = new FieldOfView();
    private boolean projectionChanged = true;

    public Eye(int type) {
        this.type = type;
    }

    public float[] getEyeView() {
        return eyeView;
    }

    public Viewport getViewport() {
        return viewport;
    }

    public FieldOfView getFov() {
        return fov;
    }

    public void markProjectionChanged() {
        projectionChanged = true;
    }

    public boolean isProjectionChanged() {
        return projectionChanged;
    }
}
