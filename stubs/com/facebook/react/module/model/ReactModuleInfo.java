// Stand-in for React Native's com.facebook.react.module.model.ReactModuleInfo (React Native is not
// served): what a package says of one of its native modules.
package com.facebook.react.module.model;

public class ReactModuleInfo {
    private final String name;
    private final String className;
    private final boolean canOverrideExistingModule;
    private final boolean needsEagerInit;
    private final boolean isCxxModule;
    private final boolean isTurboModule;

    public ReactModuleInfo(String name, String className, boolean canOverrideExistingModule,
                           boolean needsEagerInit, boolean isCxxModule, boolean isTurboModule) {
        this.name = name;
        this.className = className;
        this.canOverrideExistingModule = canOverrideExistingModule;
        this.needsEagerInit = needsEagerInit;
        this.isCxxModule = isCxxModule;
        this.isTurboModule = isTurboModule;
    }
}
