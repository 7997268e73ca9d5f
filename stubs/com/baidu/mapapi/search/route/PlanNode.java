// Stand-in for the Baidu map SDK (com.baidu.lbsyun, not served here): a start or end of a route: a point, with a place id when picked from a search.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

public class PlanNode {
    private final LatLng location;
    private final String poiId;
    private PlanNode(LatLng location, String poiId) {
        this.location = location;
        this.poiId = poiId;
    }
    public static PlanNode withLocation(LatLng location) { return new PlanNode(location, null); }
    public static PlanNode withLocationAndPoiId(LatLng location, String poiId) { return new PlanNode(location, poiId); }
    public LatLng getLocation() { return location; }

}
