// Stand-in for the AMap (Gaode) map engine helpers, not served by any registry: Web Mercator pixel
// coordinates (256-pixel tiles), written from the app's calls.
package com.autonavi.amap.mapcore;

/** A point in doubles (x longitude, y latitude where it holds a position). */
public class DPoint {
    public double x;
    public double y;

    public DPoint() {
    }

    public DPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    /** Hands the point back once read; these points are not pooled, so nothing is kept. */
    public void recycle() {
    }
}
