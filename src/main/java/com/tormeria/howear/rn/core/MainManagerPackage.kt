/*
 * Registers the app's native modules and view managers with React Native under names starting with
 * "Ph". When the JS side asks for a module by name, getModule builds it against the given context.
 * getReactModuleInfoProvider declares the same fifteen names as getModule, so a name must be added
 * in both places to be reachable. createViewManagers separately supplies the ad view and glasses
 * surface managers used for native views.
 */
package com.tormeria.howear.rn.core

import com.facebook.react.TurboReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.model.ReactModuleInfo
import com.facebook.react.module.model.ReactModuleInfoProvider
import com.facebook.react.uimanager.ViewManager
import com.tormeria.common.log.LogUtils
import com.tormeria.howear.rn.api.abtest.RnAbTestApi
import com.tormeria.howear.rn.api.account.RnAccountApi
import com.tormeria.howear.rn.api.appconfig.RnAppManagerApi
import com.tormeria.howear.rn.api.base.RnBaseApi
import com.tormeria.howear.rn.api.ble.RnBleApi
import com.tormeria.howear.rn.api.burypoint.RnBuryPointApi
import com.tormeria.howear.rn.api.device.RnDeviceApi
import com.tormeria.howear.rn.api.event.RnEventNotifyApi
import com.tormeria.howear.rn.api.misc.RnMiscInfoApi
import com.tormeria.howear.rn.api.permission.RnPermissionApi
import com.tormeria.howear.rn.api.route.RnRouterApi
import com.tormeria.howear.rn.api.wifi.RnWifiApi
import com.tormeria.howear.rn.component.ad.ReactAdViewManager
import com.tormeria.howear.rn.component.ad.RnAdApi
import com.tormeria.howear.rn.component.glasses.ReactGlassesSurfaceManager

class MainManagerPackage : TurboReactPackage() {
    companion object {
        private val TAG = MainManagerPackage::class.java.simpleName
    }

    /**
     * Each call builds a new instance for the requested name, and any name not listed gives null.
     * The two view managers are also returned here, so JS can reach them as modules named
     * "PhNativeAd" and "PhNativeGlasses".
     */
    override fun getModule(name: String, reactContext: ReactApplicationContext): NativeModule? {

        LogUtils.i(TAG, "getModule: $name")
        return when (name) {
            "PhRouter" -> RnRouterApi(reactContext)
            "PhBase" -> RnBaseApi(reactContext)
            "PhWifi" -> RnWifiApi(reactContext)
            "PhAccount" -> RnAccountApi(reactContext)
            "PhBluetooth" -> RnBleApi(reactContext)
            "PhAppManager" -> RnAppManagerApi(reactContext)
            "PhNativeGlasses" -> ReactGlassesSurfaceManager(
                reactContext
            )

            "PhBuryPoint" -> RnBuryPointApi(reactContext)
            "PhAd" -> RnAdApi(reactContext)
            "PhEventNotify" -> RnEventNotifyApi(reactContext)
            "PhNativeAd" -> ReactAdViewManager(reactContext)
            "PhPermission" -> RnPermissionApi(reactContext)
            "PhMiscInfo" -> RnMiscInfoApi(reactContext)
            "PhAbTest" -> RnAbTestApi(reactContext)
            "PhDevice" -> RnDeviceApi(reactContext)
            else -> null
        }

    }

    /**
     * These are new instances on every call, separate from the ones getModule returns for
     * "PhNativeAd" and "PhNativeGlasses".
     */
    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
        return listOf(
            ReactAdViewManager(reactContext),
            ReactGlassesSurfaceManager(reactContext)
        )
    }

    /**
     * The map is keyed by module name, and the runtime uses it to learn which names exist before
     * it calls getModule. A name listed here but missing from getModule's switch would resolve to
     * null.
     */
    override fun getReactModuleInfoProvider(): ReactModuleInfoProvider {
        return ReactModuleInfoProvider {
            mapOf(
                getReactModuleInfoProvider("PhRouter"),
                getReactModuleInfoProvider("PhBluetooth"),
                getReactModuleInfoProvider("PhBase"),
                getReactModuleInfoProvider("PhWifi"),
                getReactModuleInfoProvider("PhBuryPoint"),
                getReactModuleInfoProvider("PhAbTest"),
                getReactModuleInfoProvider("PhAd"),
                getReactModuleInfoProvider("PhMiscInfo"),
                getReactModuleInfoProvider("PhEventNotify"),
                getReactModuleInfoProvider("PhAccount"),
                getReactModuleInfoProvider("PhDevice"),
                getReactModuleInfoProvider("PhAppManager"),
                getReactModuleInfoProvider("PhPermission"),
                getReactModuleInfoProvider("PhNativeAd"),
                getReactModuleInfoProvider("PhNativeGlasses"),
            )
        }
    }

    /**
     * The name serves as both module name and class name. The flags mark the module as not
     * overridable, not eagerly initialised and not a C++ module, and declare it a TurboModule.
     */
    private fun getReactModuleInfoProvider(name: String): Pair<String, ReactModuleInfo> {
        return name to ReactModuleInfo(
            name, name, false,
            false, false, true
        )
    }

}
