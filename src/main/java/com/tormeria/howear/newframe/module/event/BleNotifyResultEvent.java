/*
 * Carries a Bluetooth notification result as a plain mutable event object. The type string labels
 * the result. Depending on the constructor used, a scanned BleDevice or a HeadSetDeviceInfo is
 * attached, and value can only be filled in later through setValue. Fields the chosen constructor
 * does not set stay null, so a reader should branch on type before touching any payload.
 */
package com.tormeria.howear.newframe.module.event;

import com.clj.fastble.data.BleDevice;
import com.tormeria.howear.newframe.module.main.model.HeadSetDeviceInfo;

public class BleNotifyResultEvent {

    private String value;
    private BleDevice bleDevice;
    private String type;
    private HeadSetDeviceInfo headSetDeviceInfo;

    /**
     * Type-only event: value, bleDevice and headSetDeviceInfo all start null.
     */
    public BleNotifyResultEvent(String type) {
        this.type = type;
    }

    public BleNotifyResultEvent(HeadSetDeviceInfo headSetDeviceInfo,String type) {
        this.headSetDeviceInfo = headSetDeviceInfo;
        this.type = type;
    }

    public BleNotifyResultEvent(BleDevice bleDevice, String type) {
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
