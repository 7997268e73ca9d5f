// Stand-in for React Native's com.facebook.react.turbomodule.core.interfaces.TurboModule (React
// Native is not served): marks a native module of the new architecture.
package com.facebook.react.turbomodule.core.interfaces;

public interface TurboModule {
}
