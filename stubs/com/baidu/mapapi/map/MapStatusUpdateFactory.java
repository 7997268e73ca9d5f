// Stand-in for the Baidu map SDK (com.baidu.lbsyun, not served here): builds camera moves.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate newLatLngZoom(LatLng latLng, float zoom) { return new MapStatusUpdate(latLng, zoom); }
    /** Frames [bounds] with the given padding (px); the padding is not kept: no map is drawn. */
    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds, int left, int top, int right, int bottom) { return new MapStatusUpdate(bounds.getCenter(), -1); }
}
