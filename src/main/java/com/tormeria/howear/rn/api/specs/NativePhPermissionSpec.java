/*
 * Abstract React Native module spec named "PhPermission". Subclasses implement
 * getPermissionStatus, which takes a number, and openSystemSettings, which takes nothing. Both
 * report back through a promise.
 */
package com.tormeria.howear.rn.api.specs;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativePhPermissionSpec extends ReactContextBaseJavaModule implements TurboModule {

    /**
     * Returned by getName as the module name JavaScript uses.
     */
    public static final String NAME = "PhPermission";

    public NativePhPermissionSpec(ReactApplicationContext context) {
        super(context);
    }

    @Override
    @Nonnull
    public String getName() {
        return NAME;
    } // 权限管理接口

    /**
     * The argument is a double because JavaScript numbers cross the bridge as doubles, so an
     * implementation must convert it itself if it needs an integer.
     */
    @ReactMethod
    public abstract void getPermissionStatus(double permissionStatus, Promise promise);

    @ReactMethod
    public abstract void openSystemSettings(Promise promise);
}
