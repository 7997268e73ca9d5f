// Stand-in for the Baidu map SDK (com.baidu.lbsyun, not served here): a start or end point of a navigation.
package com.baidu.mapapi.walknavi.params;

import com.baidu.mapapi.model.LatLng;

public class WalkRouteNodeInfo {
    private LatLng location;
    public void setLocation(LatLng location) { this.location = location; }

}
