/*
 * Plain data record for app-wide settings. AppConfigCursor writes it to an ObjectBox store and
 * AppConfig_ describes it to that store. It carries boolean flags for first launch, privacy
 * consent, voice and whitelist, a map type string, four background strings and a TAG key. Each of
 * these has a getter and setter pair. Nothing here checks values; the cursor reads every field
 * through the getters when the record is put.
 */
package com.tormeria.howear.model.sql;

import com.tormeria.howear.remote.Constants;

public class AppConfig {

    /**
     * These are the only two mapType values this class defines, but setMapType still accepts any
     * string, including null.
     */
    public static final String MAPTYPE_AMAP = "高德";
    public static final String MAPTYPE_GOOGLEMAP = "谷歌";

    /**
     * Stays 0 until the object is put; the cursor then writes the store-assigned id back through
     * setId.
     */
    private long id;

    private String TAG;

    private boolean isFirst;
    private boolean agreePrivacy;
    private boolean voiceSwitch;

    private String mapType;

    private boolean isWhiteList;

    /**
     * Leaves TAG, mapType and all four background strings null, every flag false and id 0.
     */
    public AppConfig() {
    }

    /**
     * TAG comes from Constants.getDataBaseKey() instead of a parameter; id and the four background
     * strings keep their defaults of 0 and null.
     */
    public AppConfig(boolean isFirst, boolean agreePrivacy, boolean voiceSwitch, String mapType, boolean isWhiteList) {
        this.TAG = Constants.getDataBaseKey();
        this.isFirst = isFirst;
        this.agreePrivacy = agreePrivacy;
        this.voiceSwitch = voiceSwitch;
        this.mapType = mapType;
        this.isWhiteList = isWhiteList;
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

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    /**
     * Neither constructor sets this or the other background strings, and the cursor skips a null
     * string when writing, so an unset background is simply not stored.
     */
    private String startBackground;

    private String guideBackground;
    private String loginBackground;
    private String registeredBackground;

    public String getStartBackground() {
        return startBackground;
    }

    public void setStartBackground(String startBackground) {
        this.startBackground = startBackground;
    }

    public String getGuideBackground() {
        return guideBackground;
    }

    public void setGuideBackground(String guideBackground) {
        this.guideBackground = guideBackground;
    }

    public String getLoginBackground() {
        return loginBackground;
    }

    public void setLoginBackground(String loginBackground) {
        this.loginBackground = loginBackground;
    }

    public String getRegisteredBackground() {
        return registeredBackground;
    }

    public void setRegisteredBackground(String registeredBackground) {
        this.registeredBackground = registeredBackground;
    }

    public boolean isVoiceSwitch() {
        return voiceSwitch;
    }

    public void setVoiceSwitch(boolean voiceSwitch) {
        this.voiceSwitch = voiceSwitch;
    }

    public String getMapType() {
        return mapType;
    }

    public void setMapType(String mapType) {
        this.mapType = mapType;
    }

    public boolean isAgreePrivacy() {
        return agreePrivacy;
    }

    public void setAgreePrivacy(boolean agreePrivacy) {
        this.agreePrivacy = agreePrivacy;
    }

    public boolean isWhiteList() {
        return isWhiteList;
    }

    public void setWhiteList(boolean whiteList) {
        isWhiteList = whiteList;
    }
}
