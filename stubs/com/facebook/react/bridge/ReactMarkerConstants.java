// Stand-in for React Native's com.facebook.react.bridge.ReactMarkerConstants (React Native is not
// served): the names of the engine's start-up markers.
package com.facebook.react.bridge;

public enum ReactMarkerConstants {
    RUN_JS_BUNDLE_START,
    RUN_JS_BUNDLE_END
}
