// Stand-in for React Native's com.facebook.react.defaults.DefaultNewArchitectureEntryPoint (React
// Native is not served): loads the native entry point of the new architecture, a part of the engine
// that is not rebuilt, so nothing is loaded.
package com.facebook.react.defaults

object DefaultNewArchitectureEntryPoint {
    fun load() {
    }
}
