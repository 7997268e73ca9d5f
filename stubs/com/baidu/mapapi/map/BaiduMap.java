// Stand-in for the Baidu map SDK (com.baidu.lbsyun, not served here): the map of a map view: it keeps its overlays, camera, language and the user's
// position, but draws no tiles, so it is never "loaded" and takes no snapshot.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    final List<Overlay> overlays = new ArrayList<>();
    private MapLanguage language = MapLanguage.CHINESE;
    private MapStatusUpdate status;
    private MyLocationData locationData;
    private boolean myLocationEnabled;
    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }
    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap bitmap);
    }
    public void setMapLanguage(MapLanguage language) { this.language = language; }
    public boolean isMyLocationEnabled() { return myLocationEnabled; }
    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }
    public void setMyLocationData(MyLocationData data) { locationData = data; }
    public void animateMapStatus(MapStatusUpdate update) { status = update; }
    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.toOverlay(this);
        overlays.add(overlay);
        return overlay;
    }
    public void clear() { overlays.clear(); }
    /** No tiles are loaded here, so the callback is kept and never called. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) { }
    /** Nothing is drawn, so there is no picture: the callback gets null. */
    public void snapshot(SnapshotReadyCallback callback) { callback.onSnapshotReady(null); }
}
