/*
 * Stands in for the Cardboard SDK's HeadTransform: the head view matrix of one frame.
 */
package com.google.vrtoolkit.cardboard;

public class HeadTransform {
    private final float[] headView = new float[16];

    public float[] getHeadView() {
        return headView;
    }
}
