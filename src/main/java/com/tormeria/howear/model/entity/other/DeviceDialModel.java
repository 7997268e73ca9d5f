/*
 * Pairs a device MAC string with its list of DialModel entries. The constructor and setters keep
 * the references passed in, so later changes to that list show through here.
 */
package com.tormeria.howear.model.entity.other;

import com.tormeria.common.network.entity.device.DialModel;

import java.util.List;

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
