package app.permission;

/**
 * A request for an ad: the format, the app's slot and what the client tells about itself.
 */
public class AdRequest {
    private String adType;
    private String slotId;
    private String clientInfo;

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

    public String getClientInfo() {
        return clientInfo;
    }

    public void setClientInfo(String clientInfo) {
        this.clientInfo = clientInfo;
    }
}
