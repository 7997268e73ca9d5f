// Stand-in for the AMap (Gaode) track-correction SDK, not served by any registry: what a track
// correction reports; written from the app's implementations.
package com.amap.api.trace;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public interface TraceListener {
    void onRequestFailed(int lineID, String errorInfo);

    void onTraceProcessing(int lineID, int index, List<LatLng> segments);

    void onFinished(int lineID, List<LatLng> points, int distance, int waitTime);
}
