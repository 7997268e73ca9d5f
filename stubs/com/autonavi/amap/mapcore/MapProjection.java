// Stand-in for the AMap (Gaode) map engine helpers, not served by any registry: Web Mercator pixel
// coordinates (256-pixel tiles), written from the app's calls.
package com.autonavi.amap.mapcore;

public class MapProjection {
    /** The map engine's own zoom level for whole-pixel coordinates. */
    static final int LEVEL = 20;

    /** Longitude and latitude to pixel coordinates at level 20, written into point. */
    public static void lonlat2Geo(double longitude, double latitude, IPoint point) {
        IPoint p = VirtualEarthProjection.latLongToPixels(latitude, longitude, LEVEL);
        point.x = p.x;
        point.y = p.y;
    }
}
