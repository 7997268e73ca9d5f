/*
 * Wraps a list of ApplicationModel entries. It is Serializable and so is ApplicationModel, so the
 * whole object serializes as long as the list's own implementation is serializable.
 */
package com.tormeria.howear.model.entity.other;

import com.tormeria.common.network.entity.mine.ApplicationModel;

import java.io.Serializable;
import java.util.List;

public class DeviceApplicationModel implements Serializable {


    private List<ApplicationModel> applicationModelList;

    public DeviceApplicationModel(List<ApplicationModel> applicationModelList) {
        this.applicationModelList = applicationModelList;
    }

    public List<ApplicationModel> getApplicationModelList() {
        return applicationModelList;
    }

    public void setApplicationModelList(List<ApplicationModel> applicationModelList) {
        this.applicationModelList = applicationModelList;
    }
}
