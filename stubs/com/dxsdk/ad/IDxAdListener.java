// Stand-in for the DX ad SDK's com.dxsdk.ad.IDxAdListener (the ad network is not rebuilt): what an
// ad reports to the app.
package com.dxsdk.ad;

public interface IDxAdListener {
    void onAdShow();

    void onAdFailed(DxAdError dxAdError);

    void onAdReady();

    void onAdClick();

    void onAdDismissed();

    void onAdReward();
}
