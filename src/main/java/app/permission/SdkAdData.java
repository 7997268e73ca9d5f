package app.permission;

/**
 * The ad data of an SdkAdResponse: the payload the ad layer keeps (AdDataStore).
 */
public class SdkAdData {
    private String payload;

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }
}
