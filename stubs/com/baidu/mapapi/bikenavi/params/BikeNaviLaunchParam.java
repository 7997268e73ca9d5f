// Stand-in for the Baidu map SDK (com.baidu.lbsyun, not served here): the start and end of a navigation.
package com.baidu.mapapi.bikenavi.params;

public class BikeNaviLaunchParam {
    public BikeRouteNodeInfo start;
    public BikeRouteNodeInfo end;
    public int vehicle;
    public BikeNaviLaunchParam vehicle(int vehicle) { this.vehicle = vehicle; return this; }
    public BikeNaviLaunchParam startNodeInfo(BikeRouteNodeInfo start) { this.start = start; return this; }
    public BikeNaviLaunchParam endNodeInfo(BikeRouteNodeInfo end) { this.end = end; return this; }
}
