// Stand-in for React Native's com.facebook.react.uimanager.events.RCTEventEmitter (React Native is
// not served): the JavaScript module a native view sends its events through, by view id.
package com.facebook.react.uimanager.events;

import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.WritableMap;

public interface RCTEventEmitter extends JavaScriptModule {
    void receiveEvent(int targetTag, String eventName, WritableMap event);
}
