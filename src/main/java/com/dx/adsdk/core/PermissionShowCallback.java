package com.dx.adsdk.core;

import com.dxsdk.Ut;
import com.dxsdk.ad.DxAdError;

import app.permission.PermissionListener;

/**
 * Goes on to AdLoader.showAdChecked once the SDK's permissions are granted; reports error 103 otherwise.
 */
class PermissionShowCallback implements PermissionListener {
    final AdLoader loader;
    final String adTag;

    PermissionShowCallback(AdLoader loader, String adTag) {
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
        loader.showAdChecked(adTag);
    }
}
