// Stand-in for React Native's com.facebook.react.ReactApplication (React Native is not served): an
// Application that hands React Native its host.
package com.facebook.react;

public interface ReactApplication {
    ReactNativeHost getReactNativeHost();

    ReactHost getReactHost();
}
