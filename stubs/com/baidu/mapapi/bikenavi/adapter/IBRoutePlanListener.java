// Stand-in for the Baidu map SDK (com.baidu.lbsyun, not served here): told how planning the route to navigate went.
package com.baidu.mapapi.bikenavi.adapter;

import com.baidu.mapapi.bikenavi.model.BikeRoutePlanError;

public interface IBRoutePlanListener {
    void onRoutePlanStart();
    void onRoutePlanSuccess();
    void onRoutePlanFail(BikeRoutePlanError error);
}
