// Stand-in for the overseas ad library's com.telrono.overseas.advlib.core.AppInformation (the ad
// network is not rebuilt): the app a download ad offers.
package com.telrono.overseas.advlib.core;

public class AppInformation {
    public String developers;
    private String privacyProtocolUrl;
    private String permissionProtocolUrl;
    private String appVersion;

    public String getPrivacyProtocolUrl() {
        return privacyProtocolUrl;
    }

    public String getPermissionProtocolUrl() {
        return permissionProtocolUrl;
    }

    public String getAppVersion() {
        return appVersion;
    }
}
