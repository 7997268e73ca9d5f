/*
 * Holds either a status label or a found BLE device. The string constructor leaves bleDevice null,
 * and the device constructor sets type to an empty string.
 */
package com.tormeria.howear.model.event;

import com.clj.fastble.data.BleDevice;

public class BleSearchResultEvent {
    /**
     * Fixed status labels meant for the type field.
     */
    public final static String TYPE_EMPTY = "没有设备";
    public final static String TYPE_FAIL = "搜索失败";
    public final static String TYPE_OVER = "搜索结束";
    private String type;
    private BleDevice bleDevice;


    public BleSearchResultEvent(String type) {
        this.type = type;
    }

    public BleSearchResultEvent(BleDevice bleDevice) {
        this.bleDevice = bleDevice;
        this.type = "";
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
}
