/*
 * Abstract React Native module spec named "PhAd". Subclasses implement getAvailableCount,
 * pullRefresh and showRewardAd. Each takes only a promise and reports its outcome by resolving or
 * rejecting it.
 */
package com.tormeria.howear.rn.api.specs;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativePhAdSpec extends ReactContextBaseJavaModule implements TurboModule {

    /**
     * Returned by getName as the module name that JavaScript code looks up.
     */
    public static final String NAME = "PhAd";

    public NativePhAdSpec(ReactApplicationContext context) {
        super(context);
    }

    @Override
    @Nonnull
    public String getName() {
        return NAME;
    } // 广告模块

    @ReactMethod
    public abstract void getAvailableCount(Promise promise);

    @ReactMethod
    public abstract void pullRefresh(Promise promise);

    /**
     * Like the other two methods, it receives no arguments from JS; any result or error goes
     * through the promise.
     */
    @ReactMethod
    public abstract void showRewardAd(Promise promise);
}
