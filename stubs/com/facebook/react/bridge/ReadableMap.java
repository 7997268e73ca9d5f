// Stand-in for React Native's com.facebook.react.bridge.ReadableMap (React Native is not served):
// a JavaScript object handed to a view property, read by key.
package com.facebook.react.bridge;

public interface ReadableMap {
    boolean hasKey(String name);

    String getString(String name);
}
