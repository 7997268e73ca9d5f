package app.permission;

/**
 * One ad network that may fill a slot: its name (which picks the adapter), its ad id there, and
 * its extra settings as JSON text.
 */
public class AdPlatformInfo {
    private String platform;
    private String adId;
    private String extJson;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getExtJson() {
        return extJson;
    }

    public void setExtJson(String extJson) {
        this.extJson = extJson;
    }
}
