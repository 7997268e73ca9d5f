// Stand-in for React Native's com.facebook.react.uimanager.BaseViewManagerDelegate (React Native is
// not served): generated delegates extend it; the common view properties that React Native would
// apply here are not rebuilt, so a name no delegate knows is ignored.
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;

public abstract class BaseViewManagerDelegate<T extends View, U extends BaseViewManager<T, ? extends LayoutShadowNode>>
        implements ViewManagerDelegate<T> {

    protected final U mViewManager;

    public BaseViewManagerDelegate(U viewManager) {
        mViewManager = viewManager;
    }

    @Override
    public void setProperty(T view, String propName, Object value) {
    }

    @Override
    public void receiveCommand(T view, String commandName, ReadableArray args) {
    }
}
