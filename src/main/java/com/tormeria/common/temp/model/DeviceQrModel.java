package com.tormeria.common.temp.model;

/**
 * A device's QR code: its Bluetooth name and address, its advertised data, and its kind.
 */
public class DeviceQrModel {
    private String name;
    private String mac;
    private String manufData;
    private int deviceType;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getMac() { return mac; }
    public void setMac(String mac) { this.mac = mac; }
    public String getManufData() { return manufData; }
    public void setManufData(String manufData) { this.manufData = manufData; }
    public int getDeviceType() { return deviceType; }
}
