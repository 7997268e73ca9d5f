/*
 * Exposes two JavaScript-callable methods under the name RNDevManager that forward bundle load
 * requests to TaroDevManager.
 */
package com.tormeria.howear.rn.core.devmanager

import com.facebook.react.bridge.BaseJavaModule
import com.facebook.react.bridge.ReactMethod

/**
 * React Native 开发管理器模块
 */
class RNDevManagerModule : BaseJavaModule() {

    override fun getName(): String {
        return "RNDevManager"
    }

    @ReactMethod
    fun loadBundleByBundleUrl(host: String?, jsMainModulePath: String?) {
        // A null or empty argument ends the call silently, which also keeps the !! below from
        // throwing.
        if (host.isNullOrEmpty()) return
        if (jsMainModulePath.isNullOrEmpty()) return
        TaroDevManager.loadBundleByBundleUrl(host!!, jsMainModulePath!!)
    }

    @ReactMethod
    fun load(url: String?) {
        // Only null is rejected; an empty url is still passed on.
        if (url == null) return
        TaroDevManager.loadBundle(url)
    }
}
