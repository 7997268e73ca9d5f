// Stand-in for React Native's com.facebook.react.uimanager.ReactShadowNode (React Native is not
// served; the layout engine is not rebuilt): the layout node type of a view manager.
package com.facebook.react.uimanager;

public interface ReactShadowNode<T extends ReactShadowNode> {
}
