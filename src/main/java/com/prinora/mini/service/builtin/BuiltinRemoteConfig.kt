/*
 * Implements remote configuration with no source of values. fetch only logs, and every getter logs
 * its key in debug mode and returns a fixed default whatever the key, so callers never see null or
 * a fetched value.
 */
package com.prinora.mini.service.builtin

import com.prinora.mini.MiniSDK
import com.prinora.mini.service.BaseService
import com.prinora.mini.service.IRemoteConfig

class BuiltinRemoteConfig : BaseService(), IRemoteConfig {

    override fun fetch() {
        if (MiniSDK.isDebug() == true) MiniSDK.d(TAG, "fetch")
    }

    /**
     * The defaults per type are an empty string, 0L, 0.0, false, and a new zero-length byte array
     * on each call.
     */
    override fun getValue(key: String): String {
        if (MiniSDK.isDebug() == true) MiniSDK.d(TAG, "getValue: $key")
        return ""
    }

    override fun getValueAsLong(key: String): Long {
        if (MiniSDK.isDebug() == true) MiniSDK.d(TAG, "getValueAsLong: $key")
        return 0L
    }

    override fun getValueAsDouble(key: String): Double {
        if (MiniSDK.isDebug() == true) MiniSDK.d(TAG, "getValueAsDouble: $key")
        return 0.0
    }

    override fun getValueAsBoolean(key: String): Boolean {
        if (MiniSDK.isDebug() == true) MiniSDK.d(TAG, "getValueAsBoolean: $key")
        return false
    }

    override fun getValueAsByteArray(key: String): ByteArray {
        if (MiniSDK.isDebug() == true) MiniSDK.d(TAG, "getValueAsByteArray: $key")
        return ByteArray(0)
    }

    companion object {
        private const val TAG = "BuiltinRemoteConfig"
    }
}
