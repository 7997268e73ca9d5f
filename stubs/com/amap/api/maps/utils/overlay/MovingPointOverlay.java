// Stand-in for the AMap (Gaode) map SDK, not served by any registry: a plain map that keeps its
// markers, shapes and camera but draws no map tiles; written from the app's calls.
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/** Moves a marker along points over a total duration, telling the distance left as it goes. */
public class MovingPointOverlay {
    private static final long FRAME = 16;
    private final Marker marker;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<LatLng> points = new ArrayList<>();
    private long totalMillis = 5000;
    private MoveListener listener;
    private long startedAt;
    private long elapsedBefore;
    private boolean moving;

    public MovingPointOverlay(AMap map, Marker marker) {
        this.marker = marker;
    }

    public void setPoints(List<LatLng> points) {
        this.points.clear();
        this.points.addAll(points);
        elapsedBefore = 0;
        if (!points.isEmpty()) {
            marker.setPosition(points.get(0));
        }
    }

    /** Seconds for the whole way. */
    public void setTotalDuration(int seconds) {
        totalMillis = Math.max(1, seconds * 1000L);
    }

    public void setMoveListener(MoveListener listener) {
        this.listener = listener;
    }

    public LatLng getPosition() {
        return marker.getPosition();
    }

    public void startSmoothMove() {
        if (moving || points.size() < 2) {
            return;
        }
        moving = true;
        startedAt = System.currentTimeMillis();
        handler.post(step);
    }

    public void stopMove() {
        if (moving) {
            elapsedBefore += System.currentTimeMillis() - startedAt;
        }
        moving = false;
        handler.removeCallbacks(step);
    }

    /** Stops the move for good: the overlay is not used again. */
    public void destroy() {
        stopMove();
        listener = null;
    }

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (!moving) {
                return;
            }
            double fraction = Math.min(1, (elapsedBefore + System.currentTimeMillis() - startedAt) / (double) totalMillis);
            LatLng at = pointAt(fraction);
            marker.setPosition(at);
            double left = remaining(fraction);
            if (listener != null) {
                listener.move(left);
            }
            if (fraction >= 1) {
                moving = false;
                elapsedBefore = 0;
            } else {
                handler.postDelayed(this, FRAME);
            }
        }
    };

    private double total() {
        double sum = 0;
        for (int i = 1; i < points.size(); i++) {
            sum += AMapUtils.calculateLineDistance(points.get(i - 1), points.get(i));
        }
        return sum;
    }

    private double remaining(double fraction) {
        return fraction >= 1 ? 0 : total() * (1 - fraction);
    }

    private LatLng pointAt(double fraction) {
        double target = total() * fraction;
        for (int i = 1; i < points.size(); i++) {
            LatLng a = points.get(i - 1);
            LatLng b = points.get(i);
            double seg = AMapUtils.calculateLineDistance(a, b);
            if (target <= seg || i == points.size() - 1) {
                double t = seg == 0 ? 1 : Math.min(1, target / seg);
                return new LatLng(a.latitude + (b.latitude - a.latitude) * t, a.longitude + (b.longitude - a.longitude) * t);
            }
            target -= seg;
        }
        return points.get(points.size() - 1);
    }

    public interface MoveListener {
        /** distance: metres left to the last point. */
        void move(double distance);
    }
}
