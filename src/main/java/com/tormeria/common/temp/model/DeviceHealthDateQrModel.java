package com.tormeria.common.temp.model;

/**
 * A QR code that shares a user's health data: its type and the user.
 */
public class DeviceHealthDateQrModel {
    private String type;
    private int uid;

    public String getType() { return type; }
    public int getUid() { return uid; }
}
