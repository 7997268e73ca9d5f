package com.dravavio.database_dravavio.bean;

/**
 * One ad attempt as logged by the ad objects: created when a slot is asked for, then updated by
 * the SDK callbacks. isPutDown stays 0 until the row is uploaded; the server answers the uploaded
 * uuids, which are then deleted.
 */
public class ChatAdDaoEntity {
    private Long id;
    private String uuid;
    private String adType;
    private String adPlatform;
    private String adAPPId;
    private String localAdAppId;
    private String thirdAdID;
    private String code;
    private String error;
    private String message;
    private String ecpm;
    private String ad_title;
    private String ad_desc;
    private String ad_content_type;
    private String ad_video_duration;
    private long createTime;
    private long endTime;
    private int isContains;
    private int isLoad;
    private int isRender;
    private int isExposure;
    private int isClick;
    private int isPutDown;

    public ChatAdDaoEntity() {
    }

    public ChatAdDaoEntity(Long id, String uuid, String adType, String adPlatform, String adAPPId,
                           String localAdAppId, String thirdAdID, String code, String error,
                           String message, String ecpm, String ad_title, String ad_desc,
                           String ad_content_type, String ad_video_duration, long createTime,
                           long endTime, int isContains, int isLoad, int isRender, int isExposure,
                           int isClick, int isPutDown) {
        this.id = id;
        this.uuid = uuid;
        this.adType = adType;
        this.adPlatform = adPlatform;
        this.adAPPId = adAPPId;
        this.localAdAppId = localAdAppId;
        this.thirdAdID = thirdAdID;
        this.code = code;
        this.error = error;
        this.message = message;
        this.ecpm = ecpm;
        this.ad_title = ad_title;
        this.ad_desc = ad_desc;
        this.ad_content_type = ad_content_type;
        this.ad_video_duration = ad_video_duration;
        this.createTime = createTime;
        this.endTime = endTime;
        this.isContains = isContains;
        this.isLoad = isLoad;
        this.isRender = isRender;
        this.isExposure = isExposure;
        this.isClick = isClick;
        this.isPutDown = isPutDown;
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public String getAdType() { return adType; }
    public void setAdType(String adType) { this.adType = adType; }
    public String getAdPlatform() { return adPlatform; }
    public void setAdPlatform(String adPlatform) { this.adPlatform = adPlatform; }
    public String getAdAPPId() { return adAPPId; }
    public void setAdAPPId(String adAPPId) { this.adAPPId = adAPPId; }
    public String getLocalAdAppId() { return localAdAppId; }
    public void setLocalAdAppId(String localAdAppId) { this.localAdAppId = localAdAppId; }
    public String getThirdAdID() { return thirdAdID; }
    public void setThirdAdID(String thirdAdID) { this.thirdAdID = thirdAdID; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getError() { return error; }
    public void setError(String error) { this.error = error; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getEcpm() { return ecpm; }
    public void setEcpm(String ecpm) { this.ecpm = ecpm; }
    public String getAd_title() { return ad_title; }
    public void setAd_title(String ad_title) { this.ad_title = ad_title; }
    public String getAd_desc() { return ad_desc; }
    public void setAd_desc(String ad_desc) { this.ad_desc = ad_desc; }
    public String getAd_content_type() { return ad_content_type; }
    public void setAd_content_type(String ad_content_type) { this.ad_content_type = ad_content_type; }
    public String getAd_video_duration() { return ad_video_duration; }
    public void setAd_video_duration(String ad_video_duration) { this.ad_video_duration = ad_video_duration; }
    public long getCreateTime() { return createTime; }
    public void setCreateTime(long createTime) { this.createTime = createTime; }
    public long getEndTime() { return endTime; }
    public void setEndTime(long endTime) { this.endTime = endTime; }
    public int getIsContains() { return isContains; }
    public void setIsContains(int isContains) { this.isContains = isContains; }
    public int getIsLoad() { return isLoad; }
    public void setIsLoad(int isLoad) { this.isLoad = isLoad; }
    public int getIsRender() { return isRender; }
    public void setIsRender(int isRender) { this.isRender = isRender; }
    public int getIsExposure() { return isExposure; }
    public void setIsExposure(int isExposure) { this.isExposure = isExposure; }
    public int getIsClick() { return isClick; }
    public void setIsClick(int isClick) { this.isClick = isClick; }
    public int getIsPutDown() { return isPutDown; }
    public void setIsPutDown(int isPutDown) { this.isPutDown = isPutDown; }
}
