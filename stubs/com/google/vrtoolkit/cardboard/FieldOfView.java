/*
 * Stands in for the Cardboard SDK's FieldOfView: four half-angles in degrees.
 */
package com.google.vrtoolkit.cardboard;

public class FieldOfView {
    private float left;
    private float right;
    private float bottom;
    private float top;

    public float getLeft() {
        return left;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public float getRight() {
        return right;
    }

    public void setRight(float right) {
        this.right = right;
    }

    public float getBottom() {
        return bottom;
    }

    public void setBottom(float bottom) {
        this.bottom = bottom;
    }

    public float getTop() {
        return top;
    }

    public void setTop(float top) {
        this.top = top;
    }
}
