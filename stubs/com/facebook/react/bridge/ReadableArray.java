// Stand-in for React Native's com.facebook.react.bridge.ReadableArray (React Native is not served):
// a JavaScript array handed to native code (or a view command's arguments), read by index.
package com.facebook.react.bridge;

public interface ReadableArray {
    int size();

    ReadableType getType(int index);

    String getString(int index);

    boolean getBoolean(int index);

    double getDouble(int index);

    int getInt(int index);

    ReadableMap getMap(int index);

    ReadableArray getArray(int index);
}
