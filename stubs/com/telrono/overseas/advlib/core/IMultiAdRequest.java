// Stand-in for the overseas ad library's com.telrono.overseas.advlib.core.IMultiAdRequest (the ad
// network is not rebuilt): sends an ad request.
package com.telrono.overseas.advlib.core;

public interface IMultiAdRequest {
    void invokeADV(AdRequestParam param);
}
