package com.tormeria.howear.model.event;

/**
 * Posted when the watch names its classic Bluetooth address, so that the phone pairs with it.
 */
public class ConnectClassicMacEvent {
    private String mac;

    public ConnectClassicMacEvent(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }
}
