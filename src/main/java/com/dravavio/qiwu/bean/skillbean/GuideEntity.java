/*
 * Describes one guide entry: display text, an integer type, an image key, a jump type, a webview
 * page address and an app destination type. Every field starts null or 0 and is set on its own, so
 * nothing here keeps jumpType consistent with webUrl or appDestinationType.
 */
package com.dravavio.qiwu.bean.skillbean;

import java.io.Serializable;

public class GuideEntity implements Serializable {
    private static final long serialVersionUID = 8369383039070049843L;

    /**
     * 图片的链接标识
     */
    private String imageKey;

    /**
     * A free string with no allowed values enforced. Readers must handle null and unknown values
     * themselves.
     */
    private String jumpType;
    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    /**
     * webview 中 web页面的地址
     */
    private String webUrl;

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getImageKey() {
        return imageKey;
    }

    public void setImageKey(String imageKey) {
        this.imageKey = imageKey;
    }

    /**
     * appDestinationType : xxxxx
     * text : 出门
     * type : 1
     */

    private String appDestinationType;
    private String text;
    /**
     * A primitive int, so an unset type reads as 0, while the sample shows 1.
     */
    private int type;

    public String getAppDestinationType() {
        return appDestinationType;
    }

    public void setAppDestinationType(String appDestinationType) {
        this.appDestinationType = appDestinationType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
