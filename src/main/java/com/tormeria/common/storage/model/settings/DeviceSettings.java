package com.tormeria.common.storage.model.settings;

/**
 * The settings kept for one watch, by its mac.
 */
public class DeviceSettings {
    private String mac;

    public DeviceSettings(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }
}
