// Stand-in for React Native's com.facebook.react.uimanager.ThemedReactContext (React Native is not
// served): the context React Native views are created in.
package com.facebook.react.uimanager;

import android.content.Context;
import android.content.ContextWrapper;

public class ThemedReactContext extends ContextWrapper {
    public ThemedReactContext(Context base) {
        super(base);
    }
}
