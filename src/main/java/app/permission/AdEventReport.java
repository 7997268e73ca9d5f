package app.permission;

/**
 * One event of a shown ad (ready, failed, show, click, dismiss, reward) as it is reported: which
 * request, slot, format and network it belongs to.
 */
public class AdEventReport {
    private String adType;
    private String slotId;
    private AdPlatformInfo platformInfo;
    private String requestId;
    private String event;
    private String message;

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public AdPlatformInfo getPlatformInfo() {
        return platformInfo;
    }

    public void setPlatformInfo(AdPlatformInfo platformInfo) {
        this.platformInfo = platformInfo;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
