// Stand-in for the Baidu map SDK (com.baidu.lbsyun, not served here): a move of the map camera to a point and zoom
// (-1: to fit a box).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
    public final LatLng target;
    public final float zoom;
    MapStatusUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
