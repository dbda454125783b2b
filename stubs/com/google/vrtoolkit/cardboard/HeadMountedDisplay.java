/*
 * Stands in for the Cardboard SDK's HeadMountedDisplay: the current viewer parameters together
 * with the screen they are used on.
 */
package com.google.vrtoolkit.cardboard;

public class HeadMountedDisplay {
    private final ScreenParams screenParams;
    private CardboardDeviceParams deviceParams = new CardboardDeviceParams();

    public HeadMountedDisplay(ScreenParams screenParams) {
        this.screenParams = screenParams;
    }

    public ScreenParams getScreenParams() {
        return screenParams;
    }

    public CardboardDeviceParams getDeviceParams() {
        return deviceParams;
    }

    public void setDeviceParams(CardboardDeviceParams deviceParams) {
        this.deviceParams = deviceParams;
    }
}
