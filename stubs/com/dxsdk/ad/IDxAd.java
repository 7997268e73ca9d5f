// Stand-in for the DX ad SDK's com.dxsdk.ad.IDxAd (the ad network is not rebuilt): one ad network's
// ad of one format, as the SDK's loader drives it.
package com.dxsdk.ad;

import android.app.Activity;
import android.view.ViewGroup;

import org.json.JSONObject;

public interface IDxAd {
    void load(Activity activity, ViewGroup container, String adId, JSONObject extras, IDxAdListener listener);

    void show(Activity activity, ViewGroup container, String adId, JSONObject extras, IDxAdListener listener);

    boolean isReady();

    void setVisibility(boolean visible);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestory(Activity activity);
}
