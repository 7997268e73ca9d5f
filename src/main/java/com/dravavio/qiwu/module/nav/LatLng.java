package com.dravavio.qiwu.module.nav;

/**
 * A point on the map, in degrees. Made from the longitude first, as the map's answers give it
 * (AmapNavigationImpl).
 */
public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double longitude, double latitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
