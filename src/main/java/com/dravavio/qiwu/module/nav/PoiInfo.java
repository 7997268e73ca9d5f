package com.dravavio.qiwu.module.nav;

/**
 * A place to navigate to or from (the user's home or company, a destination): its name, address
 * and point.
 */
public class PoiInfo {

    public String name;
    public String address;
    public LatLng location;

    public String getName() {
        return name;
    }

    public LatLng getLocation() {
        return location;
    }
}
