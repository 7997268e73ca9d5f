package com.tormeria.howear.model.entity.other;

/**
 * A device kind that AddDeviceAdapter offers to add: its picture, name and a short description.
 */
public class DeviceSysModel {

    private String url;
    private String name;
    private String described;

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getDescribed() {
        return described;
    }
}
