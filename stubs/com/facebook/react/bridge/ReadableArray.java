// Stand-in for React Native's com.facebook.react.bridge.ReadableArray (React Native is not served):
// the arguments of a view command, read by index.
package com.facebook.react.bridge;

public interface ReadableArray {
    int size();

    String getString(int index);
}
