// Stand-in for the Baidu map SDK (com.baidu.lbsyun, not served here): told how planning the route to navigate went.
package com.baidu.mapapi.walknavi.adapter;

import com.baidu.mapapi.walknavi.model.WalkRoutePlanError;

public interface IWRoutePlanListener {
    void onRoutePlanStart();
    void onRoutePlanSuccess();
    void onRoutePlanFail(WalkRoutePlanError error);
}
