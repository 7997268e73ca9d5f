package com.tormeria.common.storage.model;

import com.tormeria.common.storage.DeviceLocalSupports;

import java.io.Serializable;

/**
 * What a watch told about itself when it connected (firmware versions, equipment code, licence
 * state and the raw info bytes the analyzers read), kept by its mac.
 */
public class DeviceInfoModel implements Serializable {
    private String mac;
    private String otaVersionCode;
    private int bandVersionCode;
    private int protocolVersionCode;
    private String equipmentCode;
    private String license;
    /**
     * Whether the watch carries a licence, which it reports through the 0xCB reply. The info bit
     * that tells it is in no file, so every watch counts as licensed and is asked: the licence
     * check stays in force.
     */
    private boolean isLicense = true;
    /** The watch's audio (classic Bluetooth) address, and whether that side is connected and switched on. */
    private String audioMac;
    /** The watch's BLE advertising name. */
    private String bleName;
    private boolean audioDeviceConnected;
    private boolean audioDeviceOpen;
    private int watchfaceBgNum;
    private int byte11;
    private int byte12;
    private int byte15;
    private int byte16;
    private int byte17;
    private int byte18;
    private int info2Byte5;
    private int info2Byte6;
    private int info2Byte7;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getOtaVersionCode() {
        return otaVersionCode;
    }

    public void setOtaVersionCode(String otaVersionCode) {
        this.otaVersionCode = otaVersionCode;
    }

    public int getBandVersionCode() {
        return bandVersionCode;
    }

    public void setBandVersionCode(int bandVersionCode) {
        this.bandVersionCode = bandVersionCode;
    }

    public int getProtocolVersionCode() {
        return protocolVersionCode;
    }

    public void setProtocolVersionCode(int protocolVersionCode) {
        this.protocolVersionCode = protocolVersionCode;
    }

    public String getEquipmentCode() {
        return equipmentCode;
    }

    public void setEquipmentCode(String equipmentCode) {
        this.equipmentCode = equipmentCode;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public boolean isLicense() {
        return isLicense;
    }

    public String getAudioMac() {
        return audioMac;
    }

    public void setAudioMac(String audioMac) {
        this.audioMac = audioMac;
    }

    public String getBleName() {
        return bleName;
    }

    public void setBleName(String bleName) {
        this.bleName = bleName;
    }

    public boolean isAudioDeviceConnected() {
        return audioDeviceConnected;
    }

    public void setAudioDeviceConnected(boolean audioDeviceConnected) {
        this.audioDeviceConnected = audioDeviceConnected;
    }

    public boolean isAudioDeviceOpen() {
        return audioDeviceOpen;
    }

    public void setAudioDeviceOpen(boolean audioDeviceOpen) {
        this.audioDeviceOpen = audioDeviceOpen;
    }

    /**
     * The watch's screen size in pixels, {width, height}, as it reported its screen when it
     * connected (DeviceLocalSupports.saveScreen); {0, 0} before it has. A new array each call.
     */
    public int[] getResolution() {
        DeviceScreen screen = mac == null ? null : DeviceLocalSupports.getScreen(mac);
        return screen == null ? new int[]{0, 0} : new int[]{screen.getWidth(), screen.getHeight()};
    }

    /** The watch's screen shape as it reported it (0 before it has). */
    public int getScreenType() {
        DeviceScreen screen = mac == null ? null : DeviceLocalSupports.getScreen(mac);
        return screen == null ? 0 : screen.getScreenType();
    }

    public int getWatchfaceBgNum() {
        return watchfaceBgNum;
    }

    public void setWatchfaceBgNum(int watchfaceBgNum) {
        this.watchfaceBgNum = watchfaceBgNum;
    }

    public int getByte11() {
        return byte11;
    }

    public void setByte11(int byte11) {
        this.byte11 = byte11;
    }

    public int getByte12() {
        return byte12;
    }

    public void setByte12(int byte12) {
        this.byte12 = byte12;
    }

    public int getByte15() {
        return byte15;
    }

    public void setByte15(int byte15) {
        this.byte15 = byte15;
    }

    public int getByte16() {
        return byte16;
    }

    public void setByte16(int byte16) {
        this.byte16 = byte16;
    }

    public int getByte17() {
        return byte17;
    }

    public void setByte17(int byte17) {
        this.byte17 = byte17;
    }

    public int getByte18() {
        return byte18;
    }

    public void setByte18(int byte18) {
        this.byte18 = byte18;
    }

    public int getInfo2Byte5() {
        return info2Byte5;
    }

    public void setInfo2Byte5(int info2Byte5) {
        this.info2Byte5 = info2Byte5;
    }

    public int getInfo2Byte6() {
        return info2Byte6;
    }

    public void setInfo2Byte6(int info2Byte6) {
        this.info2Byte6 = info2Byte6;
    }

    public int getInfo2Byte7() {
        return info2Byte7;
    }

    public void setInfo2Byte7(int info2Byte7) {
        this.info2Byte7 = info2Byte7;
    }
}
