/*
 * Holds a MAC string and a name in capitalised fields, exposed through plain accessors.
 */
package com.tormeria.howear.model.entity.other;

public class DeviceQrModel {
    private String Mac;
    private String Name;

    public String getMac() {
        return Mac;
    }

    public void setMac(String mac) {
        Mac = mac;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
