package com.tormeria.howear.model.event;

/**
 * Posted when the phone's Bluetooth is switched: type is "蓝牙开启" or "蓝牙关闭".
 */
public class BluetoothSwitchEvent {
    private String type;

    public BluetoothSwitchEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
