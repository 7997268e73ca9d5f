// Stand-in for the AMap (Gaode) map engine helpers, not served by any registry: Web Mercator pixel
// coordinates (256-pixel tiles), written from the app's calls.
package com.autonavi.amap.mapcore;

public class VirtualEarthProjection {
    static final double MAX_LATITUDE = 85.05112878;

    /** Pixel coordinates at zoom level to longitude (x) and latitude (y). */
    public static DPoint pixelsToLatLong(long pixelX, long pixelY, int level) {
        double mapSize = 256.0 * (1L << level);
        double x = pixelX / mapSize - 0.5;
        double y = 0.5 - pixelY / mapSize;
        double latitude = 90 - 360 * Math.atan(Math.exp(-y * 2 * Math.PI)) / Math.PI;
        double longitude = 360 * x;
        return new DPoint(longitude, latitude);
    }

    /** Longitude and latitude to pixel coordinates at zoom level. */
    public static IPoint latLongToPixels(double latitude, double longitude, int level) {
        double lat = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude));
        double mapSize = 256.0 * (1L << level);
        double x = (longitude + 180) / 360;
        double sin = Math.sin(Math.toRadians(lat));
        double y = 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
        return new IPoint((int) Math.round(Math.min(mapSize - 1, Math.max(0, x * mapSize))),
                (int) Math.round(Math.min(mapSize - 1, Math.max(0, y * mapSize))));
    }
}
