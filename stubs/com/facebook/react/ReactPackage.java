// Stand-in for React Native's com.facebook.react.ReactPackage (React Native is not served): a
// bundle of native modules and views handed to the React Native host.
package com.facebook.react;

public interface ReactPackage {
}
