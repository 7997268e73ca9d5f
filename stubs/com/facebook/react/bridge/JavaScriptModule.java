// Stand-in for React Native's com.facebook.react.bridge.JavaScriptModule (React Native is not
// served): the type of a JavaScript-side module that native code calls into.
package com.facebook.react.bridge;

public interface JavaScriptModule {
}
