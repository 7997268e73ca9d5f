/*
 * An ObjectBox entity for app-wide settings. These are the first-launch flag, privacy consent,
 * voice navigation switch, map type, whitelist flag and four background resource strings. The
 * five-argument constructor stamps TAG with the database key from Constants and leaves id at 0,
 * which ObjectBox treats as a new object when it is put. The no-arg constructor leaves every field
 * at its default, and the backgrounds are only ever set through their setters.
 */
package com.tormeria.howear.model.entity.sql;

import com.tormeria.howear.remote.Constants;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class AppConfig {

    /**
     * Candidate values for mapType. setMapType does not restrict the field to these two strings.
     */
    public static final String MAPTYPE_GOOGLEMAP = "谷歌";
    public static final String MAPTYPE_AMAP = "高德";

    /**
     * ObjectBox assigns the id on first put when it is 0, so callers normally leave it unset for
     * new records.
     */
    @Id
    private long id;

    /**
     * Filled only by the five-argument constructor or setTAG; a no-arg instance keeps it null.
     */
    private String TAG;

    private boolean isFirst;
    /**
     * app启动页背景资源
     */
    private String startBackground;
    /**
     * app引导页背景资源
     */
    private String guideBackground;
    /**
     * 登录页页背景资源
     */
    private String loginBackground;
    /**
     * 注册页页背景资源
     */
    private String registeredBackground;

    /**
     * 语音导航开关
     */
    private boolean voiceSwitch;
    /**
     * 地图
     */
    private String mapType;
    /**
     * 用户同意隐私权限
     */
    private boolean agreePrivacy;
    /**
     * 客户端id是否在白名单
     */
    private boolean isWhiteList;

    /**
     * @param voiceSwitch 语音导航开关
     * @param mapType     地图
     */
    public AppConfig(boolean isFirst,
                     boolean agreePrivacy,
                     boolean voiceSwitch,
                     String mapType,
                     boolean isWhiteList) {
        // The key is read at construction time, so each record keeps whatever
        // Constants.getDataBaseKey returned when it was created.
        this.TAG = Constants.getDataBaseKey();
        this.isFirst = isFirst;
        this.agreePrivacy = agreePrivacy;
        this.voiceSwitch = voiceSwitch;
        this.mapType = mapType;
        this.isWhiteList = isWhiteList;
    }

    /**
     * Leaves TAG and mapType null and all flags false. It gives ObjectBox a constructor to use
     * when loading stored objects.
     */
    public AppConfig() {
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

    /**
     * The boolean properties use is-getters with set-setters named without the "is" prefix, for
     * example isFirst() paired with setFirst.
     */
    public void setFirst(boolean first) {
        isFirst = first;
    }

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
