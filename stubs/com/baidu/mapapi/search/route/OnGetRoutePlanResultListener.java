// Stand-in for the Baidu map SDK (com.baidu.lbsyun, not served here): told of route answers.
package com.baidu.mapapi.search.route;

public interface OnGetRoutePlanResultListener {
    void onGetWalkingRouteResult(WalkingRouteResult result);
    void onGetTransitRouteResult(TransitRouteResult result);
    void onGetMassTransitRouteResult(MassTransitRouteResult result);
    void onGetDrivingRouteResult(DrivingRouteResult result);
    void onGetIndoorRouteResult(IndoorRouteResult result);
    void onGetBikingRouteResult(BikingRouteResult result);
    void onGetIntegralRouteResult(IntegralRouteResult result);
}
