// Stand-in for React Native's com.facebook.react.bridge.BaseJavaModule (React Native is not
// served): the base of native modules; its @ReactMethod methods are what JavaScript calls.
package com.facebook.react.bridge;

public abstract class BaseJavaModule implements NativeModule {
    @Override
    public void initialize() {
    }

    @Override
    public void invalidate() {
    }
}
