// Stand-in for React Native's com.facebook.react.uimanager.LayoutShadowNode (React Native is not
// served; the layout engine is not rebuilt): the shadow node type a view manager is declared with.
package com.facebook.react.uimanager;

public class LayoutShadowNode implements ReactShadowNode<LayoutShadowNode> {
}
