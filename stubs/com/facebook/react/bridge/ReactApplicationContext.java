// Stand-in for React Native's com.facebook.react.bridge.ReactApplicationContext (React Native is
// not served): the application-wide ReactContext handed to native modules and packages.
package com.facebook.react.bridge;

import android.content.Context;

public class ReactApplicationContext extends ReactContext {
    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }
}
