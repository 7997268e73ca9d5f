package app.permission;

import java.util.ArrayList;
import java.util.List;

/**
 * What AdRotationCache rotates through for one ad type: the networks in the order to try, and the
 * server's own ads.
 */
public class AdDataInfo {
    private List<SdkInfo> sdkInfo = new ArrayList<>();
    private List<AdEntry> adEntries = new ArrayList<>();

    public List<SdkInfo> getSdkInfo() {
        return sdkInfo;
    }

    public void setSdkInfo(List<SdkInfo> sdkInfo) {
        this.sdkInfo = sdkInfo;
    }

    public List<AdEntry> getAdEntries() {
        return adEntries;
    }

    public void setAdEntries(List<AdEntry> adEntries) {
        this.adEntries = adEntries;
    }
}
