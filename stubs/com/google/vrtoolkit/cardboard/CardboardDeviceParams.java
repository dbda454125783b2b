/*
 * Stands in for the Cardboard SDK's CardboardDeviceParams: the viewer's lens geometry, starting
 * from the first Cardboard viewer's published values, and copied field by field.
 */
package com.google.vrtoolkit.cardboard;

public class CardboardDeviceParams {
    private float interLensDistance = 0.06F;
    private float verticalDistanceToLensCenter = 0.035F;
    private float screenToLensDistance = 0.042F;
    private final DistortionCoefficients distortion;
    private final FieldOfView leftEyeMaxFov = new FieldOfView();

    public CardboardDeviceParams() {
        distortion = new DistortionCoefficients();
        leftEyeMaxFov.setLeft(40.0F);
        leftEyeMaxFov.setRight(40.0F);
        leftEyeMaxFov.setBottom(40.0F);
        leftEyeMaxFov.setTop(40.0F);
    }

    public CardboardDeviceParams(CardboardDeviceParams other) {
        interLensDistance = other.interLensDistance;
        verticalDistanceToLensCenter = other.verticalDistanceToLensCenter;
        screenToLensDistance = other.screenToLensDistance;
        distortion = new DistortionCoefficients(other.distortion);
        leftEyeMaxFov.setLeft(other.leftEyeMaxFov.getLeft());
        leftEyeMaxFov.setRight(other.leftEyeMaxFov.getRight());
        leftEyeMaxFov.setBottom(other.leftEyeMaxFov.getBottom());
        leftEyeMaxFov.setTop(other.leftEyeMaxFov.getTop());
    }

    public float getInterLensDistance() {
        return interLensDistance;
    }

    /** Height of the lens centers above the screen's bottom edge, which rests on the viewer's tray. */
    public float getVerticalDistanceToLensCenter(ScreenParams screen) {
        return Math.min(verticalDistanceToLensCenter, screen.getHeightMeters());
    }

    public float getScreenToLensDistance() {
        return screenToLensDistance;
    }

    public DistortionCoefficients getDistortion() {
        return distortion;
    }

    public FieldOfView getLeftEyeMaxFov() {
        return leftEyeMaxFov;
    }
}
