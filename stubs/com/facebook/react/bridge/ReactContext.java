// Stand-in for React Native's com.facebook.react.bridge.ReactContext (React Native is not served):
// the context native modules live in. No JavaScript engine runs here (React Native is a whole
// host that is not rebuilt), so a call on a JavaScript module goes nowhere; the current activity
// is the app's activity in front.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.blankj.utilcode.util.ActivityUtils;

import java.lang.reflect.Proxy;

public class ReactContext extends ContextWrapper {
    public ReactContext(Context base) {
        super(base);
    }

    /** A JavaScript module whose calls reach no JavaScript: none runs. */
    public <T extends JavaScriptModule> T getJSModule(Class<T> moduleInterface) {
        return moduleInterface.cast(Proxy.newProxyInstance(moduleInterface.getClassLoader(),
                new Class<?>[]{moduleInterface}, (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        switch (method.getName()) {
                            case "equals": return proxy == args[0];
                            case "hashCode": return System.identityHashCode(proxy);
                            default: return moduleInterface.getName() + " (no JavaScript runs)";
                        }
                    }
                    return null;
                }));
    }

    public Activity getCurrentActivity() {
        return ActivityUtils.getTopActivity();
    }
}
