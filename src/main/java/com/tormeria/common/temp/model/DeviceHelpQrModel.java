package com.tormeria.common.temp.model;

/**
 * A help QR code: its type and tag, which the QR query service answers with the help page.
 */
public class DeviceHelpQrModel {
    private String type;
    private String tag;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
}
