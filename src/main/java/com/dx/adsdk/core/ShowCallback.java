/*
 * Receives the config response for showAdChecked and hands it to loadOrShow with showMode true, so
 * the ad is shown right away.
 */
package com.dx.adsdk.core;

import app.permission.AdResponse;
import app.permission.ResultCallback;

class ShowCallback implements ResultCallback {
    final AdLoader loader;
    final String adTag;

    ShowCallback(AdLoader loader, String adTag) {
        this.loader = loader;
        this.adTag = adTag;
    }

    public void handleResult(AdResponse adPermission) {
        loader.loadOrShow(adPermission, adTag, true);
    }

    @Override
    public void onResult(Object result) {
        handleResult((AdResponse) result);
    }

}
