package com.dx.adsdk.core;

/**
 * What happens to a shown ad, each under the key it is reported by.
 */
enum AdEvent {
    ON_AD_READY("ready"),
    ON_AD_FAILED("failed"),
    ON_AD_SHOW("show"),
    ON_AD_CLICK("click"),
    ON_AD_DISMISS("dismiss"),
    ON_AD_REWARD("reward");

    private final String key;

    AdEvent(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
