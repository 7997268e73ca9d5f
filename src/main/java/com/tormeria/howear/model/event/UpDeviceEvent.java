package com.tormeria.howear.model.event;

/**
 * Posted when the server has a firmware update for the watch with this mac.
 */
public class UpDeviceEvent {
    private String mac;

    public UpDeviceEvent(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }
}
