package app.permission;

/**
 * The answer to a request by an SDK's params or extras.
 */
public class SdkAdResponse {
    private SdkAdData adData;

    public SdkAdData getAdData() {
        return adData;
    }

    public void setAdData(SdkAdData adData) {
        this.adData = adData;
    }
}
