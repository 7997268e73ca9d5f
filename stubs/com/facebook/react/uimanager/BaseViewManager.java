// Stand-in for React Native's com.facebook.react.uimanager.BaseViewManager (React Native is not
// served; the UI manager is not rebuilt): the base of the view managers that the delegates drive.
package com.facebook.react.uimanager;

import android.view.View;

public abstract class BaseViewManager<T extends View, C extends LayoutShadowNode> extends ViewManager<T, C> {
}
