package com.tormeria.howear.model.event;

/**
 * Posted when the watch reports its battery level: which watch, and the level.
 */
public class BleDeviceBatteryEvent {
    private String mac;
    private int battery;

    public BleDeviceBatteryEvent(String mac, int battery) {
        this.mac = mac;
        this.battery = battery;
    }

    public String getMac() {
        return mac;
    }

    public int getBattery() {
        return battery;
    }
}
