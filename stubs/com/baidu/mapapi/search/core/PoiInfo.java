// Stand-in for the Baidu map SDK (com.baidu.lbsyun, not served here): one place found: name, address, point and id.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String address;
    public String uid;
    public LatLng location;
}
