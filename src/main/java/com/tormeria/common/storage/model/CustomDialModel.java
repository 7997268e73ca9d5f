package com.tormeria.common.storage.model;

import java.io.Serializable;

/**
 * One background picture of a watch's customised dial (the picture's path, kept by the watch's
 * mac), or (add) the tile that adds one. select marks the pictures chosen for the dial.
 */
public class CustomDialModel implements Serializable {
    private String mac;
    private String path;
    private boolean select;
    private boolean add;

    public CustomDialModel(boolean add) {
        this.add = add;
    }

    public CustomDialModel(String mac, String path, boolean select) {
        this.mac = mac;
        this.path = path;
        this.select = select;
    }

    public String getMac() { return mac; }
    public String getPath() { return path; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
    public boolean isAdd() { return add; }
}
