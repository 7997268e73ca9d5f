// Stand-in for React Native's com.facebook.react.uimanager.ViewManager (React Native is not served;
// the UI manager is not rebuilt): a native module that makes the native views of one JavaScript
// component and sets their properties through its delegate.
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.BaseJavaModule;

public abstract class ViewManager<T extends View, C extends ReactShadowNode> extends BaseJavaModule {

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    /** The delegate that hands properties and commands by name to the manager's setters. */
    protected ViewManagerDelegate<T> getDelegate() {
        return null;
    }

    /** Called when JavaScript drops the view. */
    public void onDropViewInstance(T view) {
    }
}
