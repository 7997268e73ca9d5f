package com.dx.adsdk.core;

/**
 * Names of the settings an ad reads from its platform's extras and the app's resources.
 */
final class AdConfigKeys {
    /** The class of the loading screen shown while an ad loads (a string resource or an override). */
    static final String LOADING_TAG = "dx_ad_loading_tag";

    private AdConfigKeys() {
    }
}
