/*
 * Permission callback for loadAdWithResponse. On success, it continues with showAdWithResponse for
 * the same slot and response listener. On failure, it reports code 103 to the loader's listener,
 * not to responseListener.
 */
package com.dx.adsdk.core;

import com.dxsdk.Ut;
import com.dxsdk.ad.DxAdError;
import com.dxsdk.ad.IDxResponse;

import app.permission.PermissionListener;

class PermissionCallback implements PermissionListener {
    final AdLoader loader;
    final String adTag;
    final IDxResponse responseListener;

    PermissionCallback(AdLoader loader, String adTag, IDxResponse responseListener) {
        this.loader = loader;
        this.adTag = adTag;
        this.responseListener = responseListener;
    }

    @Override
    public void onPermissionReqFail() {
        if (loader.listener != null) {
            loader.listener.onAdFailed(new DxAdError(103,
                    Ut.deCode("")));
        }
    }

    @Override
    public void onPermissionReqSuccess() {
        loader.showAdWithResponse(adTag, responseListener);
    }
}
