// Stand-in for React Native's com.facebook.react.modules.core.DeviceEventManagerModule (React Native
// is not served): holds the JavaScript module that native code emits app-wide events through.
package com.facebook.react.modules.core;

import com.facebook.react.bridge.JavaScriptModule;

public class DeviceEventManagerModule {
    public interface RCTDeviceEventEmitter extends JavaScriptModule {
        void emit(String eventName, Object data);
    }
}
