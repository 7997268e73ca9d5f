package com.dravavio.qiwuentity;

import java.io.Serializable;

/**
 * One list ad slot from /ad/mainList: the GDT slot id, the story list (label type) it belongs to,
 * its position in that list and whether it is switched on.
 */
public class MainAdInfo implements Serializable {
    private String adId;
    private String labelType;
    private int position;
    private int open;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getLabelType() {
        return labelType;
    }

    public void setLabelType(String labelType) {
        this.labelType = labelType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }
}
