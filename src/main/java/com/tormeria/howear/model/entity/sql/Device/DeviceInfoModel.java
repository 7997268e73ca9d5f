package com.tormeria.howear.model.entity.sql.Device;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * Stored info of one watch as it reports it: firmware, band and protocol versions and the info bytes.
 */
@Entity
public class DeviceInfoModel {
    @Id
    private long id;
    private String TAG;
    private String mac;
    private float otaVersionCode;
    private int bandVersionCode;
    private int protocolVersionCode;
    private int byte15;
    private int byte16;
    private int byte17;
    private int byte18;
    private int info2Byte5;
    private int info2Byte6;
    private int info2Byte7;

    public DeviceInfoModel() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTAG() {
        return TAG;
    }

    public void setTAG(String TAG) {
        this.TAG = TAG;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public float getOtaVersionCode() {
        return otaVersionCode;
    }

    public void setOtaVersionCode(float otaVersionCode) {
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
