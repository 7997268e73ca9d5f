package app.permission;

/**
 * The ad server's answer to an AdRequest: the ad data, or a message saying why there is none.
 */
public class AdResponse {
    private AdData adData;
    private String message;

    public AdData getAdData() {
        return adData;
    }

    public void setAdData(AdData adData) {
        this.adData = adData;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
