/*
 * Exposes A/B test lookups to React Native under the module name PhAbTest, with one promise-based
 * method per value type. Each method reads moduleType, key and defaultValue from the JS argument
 * map and joins the first two as "moduleType/key" to form the experiment path. It then asks
 * NorthStarABManager for the value, with the given default, and resolves a map whose only entry,
 * "value", holds the result. The methods share no state and need no call order.
 */
package com.tormeria.howear.rn.api.abtest

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.log.LogUtils
import com.tormeria.howear.rn.api.specs.NativePhAbTestSpec
import com.tormeria.howear.rn.utils.ReadableMapUtils

class RnAbTestApi(reactContext: ReactApplicationContext) : NativePhAbTestSpec(reactContext) {

    companion object {
        const val NAME = "PhAbTest"
        private const val TAG = "RnAbTestApi"
        /**
         * These three keys are read from the argument map by every getter; only the type of
         * defaultValue differs between them.
         */
        const val MODULE_TYPE = "moduleType"
        const val KEY = "key"
        const val KEY_DEFAULT_VALUE = "defaultValue"
    }

    override fun getName(): String {
        return NAME
    }

    @ReactMethod
    override fun getString(data: ReadableMap, promise: Promise) {
        LogUtils.d(TAG, "getString: $data")
        val moduleType: String = ReadableMapUtils.getString(data, MODULE_TYPE, "")
        val key: String = ReadableMapUtils.getString(data, KEY, "")
        val defaultValue: String = ReadableMapUtils.getString(data, KEY_DEFAULT_VALUE, "")
        // With moduleType "home" and key "banner" the path is "home/banner"; when both are absent
        // they default to empty strings and the path is just "/".
        val value = NorthStarABManager.getABTestValue("$moduleType/$key", defaultValue)
        LogUtils.d(TAG, "getString: value = $value")
        val resultMap: WritableMap = Arguments.createMap()
        resultMap.putString("value", value)
        promise.resolve(resultMap)
    }

    @ReactMethod
    override fun getBoolean(data: ReadableMap, promise: Promise) {
        LogUtils.d(TAG, "getBoolean: $data")
        val moduleType: String = ReadableMapUtils.getString(data, MODULE_TYPE, "")
        val key: String = ReadableMapUtils.getString(data, KEY, "")
        // When the map gives no default, false is passed to the manager as the fallback.
        val defaultValue: Boolean = ReadableMapUtils.getBoolean(data, KEY_DEFAULT_VALUE, false)
        val value = NorthStarABManager.getABTestBoolean("$moduleType/$key", defaultValue)
        LogUtils.d(TAG, "getBoolean: value = $value")
        val resultMap: WritableMap = Arguments.createMap()
        resultMap.putBoolean("value", value)
        promise.resolve(resultMap)
    }

    @ReactMethod
    override fun getInt(data: ReadableMap, promise: Promise) {
        LogUtils.d(TAG, "getInt: $data")
        val moduleType: String = ReadableMapUtils.getString(data, MODULE_TYPE, "")
        val key: String = ReadableMapUtils.getString(data, KEY, "")
        // When the map gives no default, 0 is passed to the manager as the fallback.
        val defaultValue: Int = ReadableMapUtils.getInt(data, KEY_DEFAULT_VALUE, 0)
        val value = NorthStarABManager.getABTestInt("$moduleType/$key", defaultValue)
        LogUtils.d(TAG, "getInt: value = $value")
        val resultMap: WritableMap = Arguments.createMap()
        resultMap.putInt("value", value)
        promise.resolve(resultMap)
    }
}
