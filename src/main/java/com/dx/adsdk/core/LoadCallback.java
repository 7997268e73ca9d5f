/*
 * Receives the config response for requestAd and hands it to loadOrShow with showMode false, so
 * the ad is loaded but not shown.
 */
package com.dx.adsdk.core;

import app.permission.AdResponse;
import app.permission.ResultCallback;

class LoadCallback implements ResultCallback {
    final AdLoader loader;
    final String adTag;

    LoadCallback(AdLoader loader, String adTag) {
        this.loader = loader;
        this.adTag = adTag;
    }

    public void handleResult(AdResponse adPermission) {
        loader.loadOrShow(adPermission, adTag, false);
    }

    @Override
    public void onResult(Object result) {
        // The result must be an AdResponse, or the cast throws ClassCastException.
        handleResult((AdResponse) result);
    }

}
