// Stand-in for the AMap (Gaode) map SDK, not served by any registry: a plain map that keeps its
// markers, shapes and camera but draws no map tiles; written from the app's calls.
package com.amap.api.maps.model.animation;

public class ScaleAnimation extends Animation {
    final float fromX;
    final float toX;
    final float fromY;
    final float toY;

    public ScaleAnimation(float fromX, float toX, float fromY, float toY) {
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
    }
}
