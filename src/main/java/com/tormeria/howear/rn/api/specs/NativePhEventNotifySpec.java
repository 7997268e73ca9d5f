/*
 * Abstract React Native module spec named "PhEventNotify". It declares no callable methods, only
 * the module name that getName returns.
 */
package com.tormeria.howear.rn.api.specs;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativePhEventNotifySpec extends ReactContextBaseJavaModule implements TurboModule {

    /**
     * The module name JavaScript looks up; it is the only member subclasses inherit here besides
     * the constructor.
     */
    public static final String NAME = "PhEventNotify";

    public NativePhEventNotifySpec(ReactApplicationContext context) {
        super(context);
    }

    @Override
    @Nonnull
    public String getName() {
        return NAME;
    } //原生事件通知
}
