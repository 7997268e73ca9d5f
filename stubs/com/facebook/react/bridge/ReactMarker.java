// Stand-in for React Native's com.facebook.react.bridge.ReactMarker (React Native is not served):
// listeners told of the engine's start-up markers. No JavaScript engine runs here, so none is ever
// logged; the listeners are kept.
package com.facebook.react.bridge;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactMarker {
    public interface MarkerListener {
        void logMarker(ReactMarkerConstants name, String tag, int instanceKey);
    }

    private static final List<MarkerListener> sListeners = new CopyOnWriteArrayList<>();

    public static void addListener(MarkerListener listener) {
        if (!sListeners.contains(listener)) sListeners.add(listener);
    }
}
