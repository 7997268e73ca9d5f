/*
 * Holds one application entry: id, name, description, image address, download count and an
 * installed flag, with plain accessors and no other logic. It is Serializable, so it can be
 * written out inside a DeviceApplicationModel.
 */
package com.tormeria.common.network.entity.mine;

import java.io.Serializable;

public class ApplicationModel implements Serializable {

    private int id;
    private String applicationName;
    private String descInfo;
    private String imgUrl;
    private int downNum;
    /**
     * Starts false on each new instance; only setInstall changes it.
     */
    private boolean isInstall=false;

    /**
     * The accessors are named isInstall/setInstall, so JavaBeans-style tools see a boolean
     * property called install.
     */
    public boolean isInstall() {
        return isInstall;
    }

    public void setInstall(boolean install) {
        isInstall = install;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public String getDescInfo() {
        return descInfo;
    }

    public void setDescInfo(String descInfo) {
        this.descInfo = descInfo;
    }

    public int getDownNum() {
        return downNum;
    }

    public void setDownNum(int downNum) {
        this.downNum = downNum;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
