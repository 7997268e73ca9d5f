/*
 * Carries one headset's descriptive state as strings: serials for the set and each side, three _dl
 * values (left, right, box), a Bluetooth name, image strings, MAC, connection status, location
 * fields and a few feature settings. It implements Serializable so an instance can be written out
 * or passed whole. It holds no logic beyond accessors and toString.
 */
package com.tormeria.howear.newframe.module.main.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * renaming a field changes it, and copies serialized before the change then fail to read back with
 * InvalidClassException.
 */
public class HeadSetDeviceInfo implements Serializable {
    private String sn;
    private String left_Sn;
    private String right_Sn;
    private String left_dl;
    private String right_dl;
    private String Box_dl;
    private String bluetoothName;
    private String mainImg;
    private String boxImg;
    private String entiretyImg;
    private String leftEarImg;
    private String rightEarImg;
    private String mac;
    /**
     * connectStatus is the only field with an initial value, "1"; every other field stays null
     * until its setter runs. An instance restored by Java deserialization keeps the stored value
     * instead of this default.
     */
    private String connectStatus = "1";
    private String detailAddress;
    private String gatherTime;
    private String longitudeLatitude;
    private String earMonitoring;
    private String led;
    private String broadcastLanguage;
    private String func;

    public String getFunc() {
        return func;
    }

    public void setFunc(String func) {
        this.func = func;
    }

    public String getEarMonitoring() {
        return earMonitoring;
    }

    public void setEarMonitoring(String earMonitoring) {
        this.earMonitoring = earMonitoring;
    }

    public String getLed() {
        return led;
    }

    public void setLed(String led) {
        this.led = led;
    }

    public String getBroadcastLanguage() {
        return broadcastLanguage;
    }

    public void setBroadcastLanguage(String broadcastLanguage) {
        this.broadcastLanguage = broadcastLanguage;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getGatherTime() {
        return gatherTime;
    }

    public void setGatherTime(String gatherTime) {
        this.gatherTime = gatherTime;
    }

    public String getLongitudeLatitude() {
        return longitudeLatitude;
    }

    public void setLongitudeLatitude(String longitudeLatitude) {
        this.longitudeLatitude = longitudeLatitude;
    }

    public String getConnectStatus() {
        return connectStatus;
    }

    public void setConnectStatus(String connectStatus) {
        this.connectStatus = connectStatus;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getLeft_Sn() {
        return left_Sn;
    }

    public void setLeft_Sn(String left_Sn) {
        this.left_Sn = left_Sn;
    }

    public String getRight_Sn() {
        return right_Sn;
    }

    public void setRight_Sn(String right_Sn) {
        this.right_Sn = right_Sn;
    }

    public String getBoxImg() {
        return boxImg;
    }

    public void setBoxImg(String boxImg) {
        this.boxImg = boxImg;
    }

    public String getEntiretyImg() {
        return entiretyImg;
    }

    public void setEntiretyImg(String entiretyImg) {
        this.entiretyImg = entiretyImg;
    }

    public String getLeftEarImg() {
        return leftEarImg;
    }

    public void setLeftEarImg(String leftEarImg) {
        this.leftEarImg = leftEarImg;
    }

    public String getRightEarImg() {
        return rightEarImg;
    }

    public void setRightEarImg(String rightEarImg) {
        this.rightEarImg = rightEarImg;
    }

    public String getBluetoothName() {
        return bluetoothName;
    }

    public void setBluetoothName(String bluetoothName) {
        this.bluetoothName = bluetoothName;
    }

    public String getMainImg() {
        return mainImg;
    }

    public void setMainImg(String mainImg) {
        this.mainImg = mainImg;
    }

    public String getLeft_dl() {
        return left_dl;
    }

    public void setLeft_dl(String left_dl) {
        this.left_dl = left_dl;
    }

    public String getRight_dl() {
        return right_dl;
    }

    public void setRight_dl(String right_dl) {
        this.right_dl = right_dl;
    }

    public String getBox_dl() {
        return Box_dl;
    }

    /**
     * The parameter is lowercase box_dl while the field is Box_dl, so the assignment needs no
     * "this." prefix. Renaming either one to match the other would require adding that prefix.
     */
    public void setBox_dl(String box_dl) {
        Box_dl = box_dl;
    }

    @Override
    public String toString() {
        // The output labels sn as headset_sn and leaves out earMonitoring, led, broadcastLanguage
        // and func. Logs made from this method therefore never show those four settings.
        return "HeadSetDeviceInfo{" +
                "headset_sn='" + sn + '\'' +
                ", left_Sn='" + left_Sn + '\'' +
                ", right_Sn='" + right_Sn + '\'' +
                ", left_dl='" + left_dl + '\'' +
                ", right_dl='" + right_dl + '\'' +
                ", Box_dl='" + Box_dl + '\'' +
                ", bluetoothName='" + bluetoothName + '\'' +
                ", mainImg='" + mainImg + '\'' +
                ", boxImg='" + boxImg + '\'' +
                ", entiretyImg='" + entiretyImg + '\'' +
                ", leftEarImg='" + leftEarImg + '\'' +
                ", rightEarImg='" + rightEarImg + '\'' +
                ", mac='" + mac + '\'' +
                ", connectStatus='" + connectStatus + '\'' +
                ", detailAddress='" + detailAddress + '\'' +
                ", gatherTime='" + gatherTime + '\'' +
                ", longitudeLatitude='" + longitudeLatitude + '\'' +
                '}';
    }
}
