// Stand-in for the Baidu map SDK (com.baidu.lbsyun, not served here): the details of a riding route (no fields are read).
package com.baidu.mapapi.bikenavi.model;

public class BikeRouteDetailInfo {
}
