// Stand-in for the AMap (Gaode) map SDK, not served by any registry: a plain map that keeps its
// markers, shapes and camera but draws no map tiles; written from the app's calls.
package com.amap.api.maps.model;

import java.util.List;

public final class Polyline {
    private final List<Polyline> owner;
    private PolylineOptions options;

    public Polyline(List<Polyline> owner, PolylineOptions options) {
        this.owner = owner;
        this.options = options;
    }

    public List<LatLng> getPoints() {
        return options.points;
    }

    public void setPoints(List<LatLng> points) {
        options.setPoints(points);
    }

    /** The line's points and style; a line that is handed new options is drawn from them. */
    public PolylineOptions getOptions() {
        return options;
    }

    public void setOptions(PolylineOptions options) {
        this.options = options;
    }

    public void remove() {
        owner.remove(this);
    }
}
