// Stand-in for React Native's com.facebook.react.uimanager.ThemedReactContext (React Native is not
// served): the context React Native views are created in.
package com.facebook.react.uimanager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.bridge.ReactContext;

public class ThemedReactContext extends ReactContext {
    public ThemedReactContext(Context base) {
        super(base);
    }

    /** The activity the context was made for: the first Activity down its chain of base contexts. */
    @Override
    public Activity getCurrentActivity() {
        Context context = getBaseContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
