/*
 * Describes an order for the headphone Bluetooth layer, or a reply to one, as a mutable holder
 * keyed by a type string. The activity below both posts it and receives it. It posts it as a
 * closing notice that carries only a type. It receives it as a reply whose type equals the command
 * string it sent and whose value holds the result. Other constructors attach headset info or
 * gesture settings instead of a value.
 */
package com.tormeria.howear.newframe.module.event;

import com.tormeria.howear.newframe.module.main.model.GestureInfo;
import com.tormeria.howear.newframe.module.main.model.HeadSetDeviceInfo;

public class BleOrderEvent {

    private String value;
    private String type;
    private HeadSetDeviceInfo headSetDeviceInfo;
    private GestureInfo gestureInfo;

    public BleOrderEvent(String type) {
        this.type = type;
    }

    public BleOrderEvent(String value, String type) {
        this.value = value;
        this.type = type;
    }

    /**
     * Only type and headSetDeviceInfo come from the arguments; value is not a parameter here, so
     * it stays null after construction.
     */
    public BleOrderEvent(HeadSetDeviceInfo info, String type) {
        this.value = value;
        this.type = type;
        this.headSetDeviceInfo = info;
    }

    public BleOrderEvent(GestureInfo gestureInfo, String type) {
        this.gestureInfo = gestureInfo;
        this.type = type;
    }

    public HeadSetDeviceInfo getHeadSetDeviceInfo() {
        return headSetDeviceInfo;
    }

    public void setHeadSetDeviceInfo(HeadSetDeviceInfo headSetDeviceInfo) {
        this.headSetDeviceInfo = headSetDeviceInfo;
    }

    public GestureInfo getGestureInfo() {
        return gestureInfo;
    }

    public void setGestureInfo(GestureInfo gestureInfo) {
        this.gestureInfo = gestureInfo;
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
