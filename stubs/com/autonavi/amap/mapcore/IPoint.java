// Stand-in for the AMap (Gaode) map engine helpers, not served by any registry: Web Mercator pixel
// coordinates (256-pixel tiles), written from the app's calls.
package com.autonavi.amap.mapcore;

/** A point in whole pixels. */
public class IPoint {
    public int x;
    public int y;

    public IPoint() {
    }

    public IPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
