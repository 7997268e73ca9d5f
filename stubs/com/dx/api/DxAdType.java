// Stand-in for the DX ad SDK's com.dx.api.DxAdType (the ad network is not rebuilt): the ad formats.
package com.dx.api;

public enum DxAdType {
    BANNER("banner"), VIDEO("video"), INTERSTITIAL("interstitial"), SPLASH("splash"), NATIVE("native");

    private final String adType;

    DxAdType(String adType) {
        this.adType = adType;
    }

    public String getAdType() {
        return adType;
    }
}
