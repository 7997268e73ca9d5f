// Stand-in for the AMap (Gaode) map SDK, not served by any registry: a plain map that keeps its
// markers, shapes and camera but draws no map tiles; written from the app's calls.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate((before, w, h) -> position);
    }

    public static CameraUpdate newLatLng(final LatLng target) {
        return new CameraUpdate((before, w, h) -> new CameraPosition(target, before.zoom, before.tilt, before.bearing));
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate((before, w, h) -> new CameraPosition(target, zoom, before.tilt, before.bearing));
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate((before, w, h) -> new CameraPosition(before.target, zoom, before.tilt, before.bearing));
    }

    public static CameraUpdate changeBearing(final float bearing) {
        return new CameraUpdate((before, w, h) -> new CameraPosition(before.target, before.zoom, before.tilt, bearing));
    }

    /** Centres the bounds and zooms so that they fit the map less padding pixels on each side. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return newLatLngBoundsRect(bounds, padding, padding, padding, padding);
    }

    public static CameraUpdate newLatLngBoundsRect(final LatLngBounds bounds, final int left, final int right, final int top, final int bottom) {
        return new CameraUpdate((before, w, h) -> {
            float zoom = fitZoom(bounds, Math.max(1, w - left - right), Math.max(1, h - top - bottom));
            return new CameraPosition(bounds.getCenter(), zoom, before.tilt, before.bearing);
        });
    }

    /** The largest zoom (Web Mercator, 256-pixel tiles, 3 to 20) at which bounds fit width by height pixels. */
    static float fitZoom(LatLngBounds bounds, int width, int height) {
        double lngSpan = Math.max(1e-9, bounds.northeast.longitude - bounds.southwest.longitude) / 360.0;
        double latSpan = Math.max(1e-9, mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude));
        double zx = Math.log(width / 256.0 / lngSpan) / Math.log(2);
        double zy = Math.log(height / 256.0 / latSpan) / Math.log(2);
        return (float) Math.max(3, Math.min(20, Math.min(zx, zy)));
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
