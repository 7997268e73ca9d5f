// Stand-in for React Native's com.facebook.react.ReactHost (React Native is not served; the engine
// is not rebuilt): the new architecture's handle on a running React Native instance.
package com.facebook.react;

public interface ReactHost {
}
