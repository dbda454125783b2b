/*
 * Stands in for the Cardboard SDK's HeadMountedDisplay: the current viewer parameters together
 * with the screen they are used on.
 */
package com.google.vrtoolkit.cardboard;

public class DeviceParamsHolder {
    private final ScreenParams screenParams;
    private CardboardDeviceParams deviceParams = new CardboardDeviceParams();

    public DeviceParamsHolder(ScreenParams screenParams) {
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
