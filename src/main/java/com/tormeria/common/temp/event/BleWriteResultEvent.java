/*
 * Carries a device order string and an int result code between components; the type is meant to be
 * TYPE_SUCCESS or TYPE_FAIL, though neither the constructor nor setType checks it.
 */
package com.tormeria.common.temp.event;

public class BleWriteResultEvent {

    public static final int TYPE_SUCCESS = 1;
    public static final int TYPE_FAIL = 2;

    private String deviceOrder;
    private int type;

    public BleWriteResultEvent(String deviceOrder, int type) {
        this.deviceOrder = deviceOrder;
        this.type = type;
    }

    public String getDeviceOrder() {
        return deviceOrder;
    }

    public void setDeviceOrder(String deviceOrder) {
        this.deviceOrder = deviceOrder;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
