// Stand-in for the Baidu map SDK (com.baidu.lbsyun, not served here): one step of a route: the points it passes.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;
import java.util.List;

public class RouteStep {
    private List<LatLng> wayPoints;
    public List<LatLng> getWayPoints() { return wayPoints; }
}
