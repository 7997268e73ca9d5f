// Stand-in for the AMap (Gaode) map SDK, not served by any registry: a plain map that keeps its
// markers, shapes and camera but draws no map tiles; written from the app's calls.
package com.amap.api.maps.model;

import com.amap.api.maps.model.animation.Animation;

import java.util.List;

public final class Marker {
    private final List<Marker> owner;
    private LatLng position;
    private BitmapDescriptor icon;
    private boolean visible = true;
    private boolean infoWindowShown;
    private Animation animation;

    /** A marker listed in owner (the map's markers) until removed. */
    public Marker(List<Marker> owner, MarkerOptions options) {
        this.owner = owner;
        this.position = options.position;
        this.icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** Plays the animation set by setAnimation (it ends at once: nothing is drawn). */
    public boolean startAnimation() {
        if (animation == null) {
            return false;
        }
        animation.finish();
        return true;
    }

    public void remove() {
        owner.remove(this);
    }

    public void destroy() {
        remove();
        if (icon != null) {
            icon.recycle();
        }
    }
}
