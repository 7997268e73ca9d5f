/*
 * Pairs one device mac with a list of DialModel entries. The constructor and setter keep the given
 * list reference rather than a copy, so changes made through getDialModelList are seen by every
 * holder of that list.
 */
package com.tormeria.howear.model;

import com.tormeria.common.network.entity.device.DialModel;

import java.util.List;

/**
 * 记录设备表盘的实体类
 */
public class DeviceDialModel {
    private String mac;
    private List<DialModel> dialModelList;

    public DeviceDialModel(String mac, List<DialModel> dialModelList) {
        this.mac = mac;
        this.dialModelList = dialModelList;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public List<DialModel> getDialModelList() {
        return dialModelList;
    }

    public void setDialModelList(List<DialModel> dialModelList) {
        this.dialModelList = dialModelList;
    }
}
