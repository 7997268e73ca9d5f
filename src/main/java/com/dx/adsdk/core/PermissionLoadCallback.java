package com.dx.adsdk.core;

import com.dxsdk.Ut;
import com.dxsdk.ad.DxAdError;

import app.permission.PermissionListener;

/**
 * Goes on to AdLoader.requestAd once the SDK's permissions are granted; reports error 103 otherwise.
 */
class PermissionLoadCallback implements PermissionListener {
    final AdLoader loader;
    final String adTag;

    PermissionLoadCallback(AdLoader loader, String adTag) {
        this.loader = loader;
        this.adTag = adTag;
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
        loader.requestAd(adTag);
    }
}
