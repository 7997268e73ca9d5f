/*
 * A plain data record for one chat ad. It holds its ids, platform, the time window, the request's
 * result code and message, and int flags for lifecycle stages such as load, render, exposure and
 * click. The class has no logic: the accessors only store and return values. The meaning of the
 * flag values is left to callers.
 */
package com.dravavio.addata;

public class ChatAdEntity {
    /**
     * id, createTime and endTime are boxed Longs, so they are null until set; a caller that
     * unboxes them must check for null first.
     */
    private Long id;
    /**
     * 广告商id
     */
    private String adAPPId;

    /**
     * 本地广告商id属性
     */
    private String localAdAppId;

    /**
     * 第三方广告ID
     */
    private String thirdAdID;

    /**
     * 广告平台
     */
    private String adPlatform;

    /**
     * 实例化创建时间
     */
    private Long createTime;


    /**
     * 广告显示期限
     */
    private Long endTime;

    /**
     * 广告请求码
     */
    private String code;

    /**
     * 广告请求信息
     */
    private String message;


    /**
     * 是否包含在作品内
     */
    private int isContains;

    /**
     * 是否验证过appID
     */
    private int isVerifyAppId;

    /**
     * 是否验证过adPlatfrom
     */
    private int isVerifyAdPlatform;


    /**
     * 广告是否加载
     */
    private int isLoad;

    /**
     * 广告是否渲染
     */
    private int isRender;

    /**
     * 广告是否被放下
     */
    private int isPutDown;

    /**
     * 是否曝光
     */
    private int isExposure;

    /**
     * 是否点击
     */
    private int isClick;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAdAPPId() {
        return adAPPId;
    }

    public void setAdAPPId(String adAPPId) {
        this.adAPPId = adAPPId;
    }

    public String getLocalAdAppId() {
        return localAdAppId;
    }

    public void setLocalAdAppId(String localAdAppId) {
        this.localAdAppId = localAdAppId;
    }

    public String getThirdAdID() {
        return thirdAdID;
    }

    public void setThirdAdID(String thirdAdID) {
        this.thirdAdID = thirdAdID;
    }

    public String getAdPlatform() {
        return adPlatform;
    }

    public void setAdPlatform(String adPlatform) {
        this.adPlatform = adPlatform;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns null if no end time was ever set; the class does not compare it with createTime or
     * with the current time.
     */
    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The int flags start at 0 when the object is created and are returned exactly as stored; the
     * class gives no meaning to any particular value.
     */
    public int getIsContains() {
        return isContains;
    }

    public void setIsContains(int isContains) {
        this.isContains = isContains;
    }

    public int getIsVerifyAppId() {
        return isVerifyAppId;
    }

    public void setIsVerifyAppId(int isVerifyAppId) {
        this.isVerifyAppId = isVerifyAppId;
    }

    public int getIsVerifyAdPlatform() {
        return isVerifyAdPlatform;
    }

    public void setIsVerifyAdPlatform(int isVerifyAdPlatform) {
        this.isVerifyAdPlatform = isVerifyAdPlatform;
    }

    public int getIsLoad() {
        return isLoad;
    }

    public void setIsLoad(int isLoad) {
        this.isLoad = isLoad;
    }

    public int getIsRender() {
        return isRender;
    }

    public void setIsRender(int isRender) {
        this.isRender = isRender;
    }

    public int getIsExposure() {
        return isExposure;
    }

    public void setIsExposure(int isExposure) {
        this.isExposure = isExposure;
    }

    public int getIsClick() {
        return isClick;
    }

    public void setIsClick(int isClick) {
        this.isClick = isClick;
    }
}
