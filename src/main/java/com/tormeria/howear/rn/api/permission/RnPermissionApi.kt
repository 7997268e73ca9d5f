/*
 * React Native native module implementing the generated permission spec, so JavaScript can query a
 * permission status by a numeric type and ask for the system settings screen, each call receiving
 * a Promise to settle.
 */
package com.tormeria.howear.rn.api.permission

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.tormeria.howear.rn.api.specs.NativePhPermissionSpec

class RnPermissionApi(reactContext: ReactApplicationContext) : NativePhPermissionSpec(reactContext) {

    companion object {
        const val NAME = "PhPermission"
        private const val TAG = "RnPermissionApi"

        const val KEY_PRODUCT_ID = "productId"
        const val KEY_DEVICE_ID = "deviceId"
    }

    override fun getName(): String {
        return "PhMiscInfo"
    }

    override fun getPermissionStatus(type: Double, promise: Promise) {
    }

    override fun openSystemSettings(promise: Promise) {
    }
}
