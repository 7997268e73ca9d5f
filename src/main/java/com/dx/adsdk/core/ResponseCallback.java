/*
 * Hands the config response, together with the slot and the caller's response listener, to
 * showWithResponse, so the ad is shown through an AdEventRelay.
 */
package com.dx.adsdk.core;

import com.dxsdk.ad.IDxResponse;

import app.permission.AdResponse;
import app.permission.ResultCallback;

class ResponseCallback implements ResultCallback {
    final AdLoader loader;
    final String adTag;
    final IDxResponse responseListener;

    ResponseCallback(AdLoader loader, String adTag, IDxResponse responseListener) {
        this.loader = loader;
        this.adTag = adTag;
        this.responseListener = responseListener;
    }

    public void handleResult(AdResponse adPermission) {
        loader.showWithResponse(adPermission, adTag, responseListener);
    }

    @Override
    public void onResult(Object result) {
        // The result must be an AdResponse, or the cast throws ClassCastException.
        handleResult((AdResponse) result);
    }
}
