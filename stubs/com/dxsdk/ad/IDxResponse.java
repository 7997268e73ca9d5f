// Stand-in for the DX ad SDK's com.dxsdk.ad.IDxResponse (the ad network is not rebuilt): an ad
// listener that is also handed the native ads that came and the result an ad closed with.
package com.dxsdk.ad;

import java.util.List;

public interface IDxResponse extends IDxAdListener {
    void onResponse(List nativeAdList);

    void onAdClose(Object result);
}
