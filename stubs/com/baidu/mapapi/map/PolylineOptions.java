// Stand-in for the Baidu map SDK (com.baidu.lbsyun, not served here): describes a line through points (a route).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import java.util.ArrayList;
import java.util.List;

public class PolylineOptions extends OverlayOptions {
    final List<LatLng> points = new ArrayList<>();
    public PolylineOptions points(List<LatLng> points) {
        this.points.addAll(points);
        return this;
    }
    @Override
    Overlay toOverlay(BaiduMap map) { return new Overlay(map); }
}
