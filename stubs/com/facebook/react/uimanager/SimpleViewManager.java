// Stand-in for React Native's com.facebook.react.uimanager.SimpleViewManager (React Native is not
// served): a view manager whose views lay out as plain nodes.
package com.facebook.react.uimanager;

import android.view.View;

public abstract class SimpleViewManager<T extends View> extends BaseViewManager<T, LayoutShadowNode> {
}
