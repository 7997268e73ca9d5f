/*
 * Holds the result of a Bluetooth operation as a mutable event object. A type string says which
 * result it is. The chosen constructor attaches either a BleDevice or a HeadSetDeviceInfo and
 * leaves the other null. No constructor sets value; it can only be filled afterwards through
 * setValue. Readers should therefore check type before relying on any payload field.
 */
package com.tormeria.howear.newframe.module.event;

import com.clj.fastble.data.BleDevice;
import com.tormeria.howear.newframe.module.main.model.HeadSetDeviceInfo;

public class BleResultEvent {

    private String value;
    private BleDevice bleDevice;
    private String type;
    private HeadSetDeviceInfo headSetDeviceInfo;

    public BleResultEvent(String type) {
        this.type = type;
    }

    public BleResultEvent(HeadSetDeviceInfo headSetDeviceInfo, String type) {
        this.headSetDeviceInfo = headSetDeviceInfo;
        this.type = type;
    }

    public BleResultEvent(BleDevice bleDevice, String type) {
        this.bleDevice = bleDevice;
        this.type = type;
    }

    public HeadSetDeviceInfo getHeadSetDeviceInfo() {
        return headSetDeviceInfo;
    }

    public void setHeadSetDeviceInfo(HeadSetDeviceInfo headSetDeviceInfo) {
        this.headSetDeviceInfo = headSetDeviceInfo;
    }

    public BleDevice getBleDevice() {
        return bleDevice;
    }

    public void setBleDevice(BleDevice bleDevice) {
        this.bleDevice = bleDevice;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
