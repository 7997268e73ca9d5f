// Stand-in for the Baidu map SDK (com.baidu.lbsyun, not served here): a riding route request (ridingType 0 bike, 1 e-bike).
package com.baidu.mapapi.search.route;

public class BikingRoutePlanOption {
    public PlanNode from;
    public PlanNode to;
    public int ridingType;
    public BikingRoutePlanOption from(PlanNode from) { this.from = from; return this; }
    public BikingRoutePlanOption to(PlanNode to) { this.to = to; return this; }
    public BikingRoutePlanOption ridingType(int ridingType) { this.ridingType = ridingType; return this; }
}
