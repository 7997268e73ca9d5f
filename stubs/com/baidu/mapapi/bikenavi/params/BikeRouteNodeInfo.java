// Stand-in for the Baidu map SDK (com.baidu.lbsyun, not served here): a start or end point of a navigation.
package com.baidu.mapapi.bikenavi.params;

import com.baidu.mapapi.model.LatLng;

public class BikeRouteNodeInfo {
    private LatLng location;
    public void setLocation(LatLng location) { this.location = location; }

}
