/*
 * Holds one headset found by a Bluetooth scan: its name, MAC and a head image, all kept as plain
 * strings with public getters and setters.
 */
package com.tormeria.feature.headset.model;

public class HeadPhoneScanDevBean {
    //耳机蓝牙名称
    private String scanDevName;
    //耳机蓝牙MAC
    private String scanDevMac;
    //耳机头像
    private String scanDevHeadImg;

    /**
     * Takes the three values in the order name, MAC, image. Nothing is checked, so null or empty
     * values are kept as given.
     */
    public HeadPhoneScanDevBean(String scanDevName,String scanDevMac,String scanDevHeadImg) {
        this.scanDevName = scanDevName;
        this.scanDevMac = scanDevMac;
        this.scanDevHeadImg = scanDevHeadImg;
    }

    public String getScanDevName() {
        return scanDevName;
    }

    public void setScanDevName(String scanDevName) {
        this.scanDevName = scanDevName;
    }

    public String getScanDevMac() {
        return scanDevMac;
    }

    public void setScanDevMac(String scanDevMac) {
        this.scanDevMac = scanDevMac;
    }

    public String getScanDevHeadImg() {
        return scanDevHeadImg;
    }

    public void setScanDevHeadImg(String scanDevHeadImg) {
        this.scanDevHeadImg = scanDevHeadImg;
    }

    /**
     * Each field is printed inside single quotes, so a null field shows as 'null'.
     */
    @Override
    public String toString() {
        return "HeadPhoneScanDevBean{" +
                "scanDevName='" + scanDevName + '\'' +
                ", scanDevMac='" + scanDevMac + '\'' +
                ", scanDevHeadImg='" + scanDevHeadImg + '\'' +
                '}';
    }
}
