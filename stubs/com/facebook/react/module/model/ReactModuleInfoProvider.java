// Stand-in for React Native's com.facebook.react.module.model.ReactModuleInfoProvider (React Native
// is not served): lists a package's native modules by their JavaScript names.
package com.facebook.react.module.model;

import java.util.Map;

public interface ReactModuleInfoProvider {
    Map<String, ReactModuleInfo> getReactModuleInfos();
}
