/*
 * Holds a Mac and a Name string in capitalized fields, exposed through ordinary getters and
 * setters.
 */
package com.tormeria.howear.model;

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
