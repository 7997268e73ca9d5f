package com.tormeria.howear.model.event;

/**
 * Posted when the list of watches changed and the device screens are to reload it.
 */
public class RefreshDeviceEvent {
    private int type;

    public RefreshDeviceEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
