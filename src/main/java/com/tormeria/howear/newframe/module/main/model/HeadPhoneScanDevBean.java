/*
 * Bundles a scanned device's name, MAC string and head image string into one object. All three are
 * given to the constructor and can be replaced later through setters.
 */
package com.tormeria.howear.newframe.module.main.model;

public class HeadPhoneScanDevBean {
    private String scanDevName;
    private String scanDevMac;
    private String scanDevHeadImg;

    /**
     * No null or format check is done here. A null MAC or name is stored as-is and prints as
     * "null" in toString.
     */
    public HeadPhoneScanDevBean(String scanDevName, String scanDevMac, String scanDevHeadImg) {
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

    @Override
    public String toString() {
        return "HeadPhoneScanDevBean{" +
                "scanDevName='" + scanDevName + '\'' +
                ", scanDevMac='" + scanDevMac + '\'' +
                ", scanDevHeadImg='" + scanDevHeadImg + '\'' +
                '}';
    }
}
