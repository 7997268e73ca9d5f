// Stand-in for the Baidu map SDK (com.baidu.lbsyun, not served here): the start and end of a navigation.
package com.baidu.mapapi.walknavi.params;

public class WalkNaviLaunchParam {
    public WalkRouteNodeInfo start;
    public WalkRouteNodeInfo end;
    public WalkNaviLaunchParam startNodeInfo(WalkRouteNodeInfo start) { this.start = start; return this; }
    public WalkNaviLaunchParam endNodeInfo(WalkRouteNodeInfo end) { this.end = end; return this; }
}
