/*
 * Flat holder for one ad entry: identifiers for the app, ad, ad platform and material, display
 * text, media type and url, a jump url and deeplink, and an int ecpm. It has no logic; every
 * string stays null until set, and ecpm starts at 0.
 */
package com.dravavio.qiwuentity.hudongxiaoshuo.mobile;

public class QiWuAdConfig {
    /**
     * Being an int, this field can only hold whole values, so a fractional value must be rounded
     * before it is set.
     */
    private int ecpm;
    private String name;

    /**
     * appId and appAdId are separate strings; nothing here links or validates them.
     */
    private String appId;

    private String description;

    private String appAdId;

    private String title;

    private String adPlatformId;

    /**
     * A free string that is not checked against mediaUrl; no code here interprets it.
     */
    private String mediaType;

    private String mediaUrl;

    private String materialId;

    /**
     * jumpUrl and jumpDeeplink are both kept; choosing between them is left to the caller.
     */
    private String jumpUrl;

    private String jumpDeeplink;

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public void setJumpDeeplink(String jumpDeeplink) {
        this.jumpDeeplink = jumpDeeplink;
    }

    public String getJumpDeeplink() {
        return jumpDeeplink;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setEcpm(int ecpm) {
        this.ecpm = ecpm;
    }

    public int getEcpm() {
        return ecpm;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setAppAdId(String appAdId) {
        this.appAdId = appAdId;
    }

    public String getAppAdId() {
        return appAdId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setAdPlatformId(String adPlatformId) {
        this.adPlatformId = adPlatformId;
    }

    public String getAdPlatformId() {
        return adPlatformId;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
